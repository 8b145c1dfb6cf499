/*
 * Key handler for the chat input box. A back key-down goes to the activity's onBackPressed and is
 * consumed. When the activity reports that no user is selected, any other key-down shows a dialog;
 * otherwise Enter with non-empty text is sent through the fragment. Key-down events return false
 * so the EditText still handles typing, while key-up and other actions return true and are
 * consumed.
 */
package com.valrolor.ui.fragment.talk;

import android.view.KeyEvent;
import android.view.View;

import com.zendenex.util.StringUtils;
import com.valrolor.connect4.R;
import com.valrolor.ui2.UiUtils;

final class TalkKeyListener implements View.OnKeyListener {
    private final TalkChatFragment owner;

    TalkKeyListener(TalkChatFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean backButtonPress = keyCode == KeyEvent.KEYCODE_BACK &&
				event.getAction() == KeyEvent.ACTION_DOWN;
		if (backButtonPress) {
			owner.activity.onBackPressed();
			return true;
		}
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
            boolean noUserSelected = owner.activity.isNoUserSelected();

            if (noUserSelected) {
                String msg = owner.activity.getString(R.string.cantChatWhenNoUserSelected);
                UiUtils.showOkDialogWithIconLater(owner.activity, msg, null);

            } else {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        String text = owner.inputText.getText().toString();
                        // Empty input, as judged by StringUtils.isEmpty, is not sent and the box
                        // keeps its content.
                        if(!StringUtils.isEmpty(text)) {
                            owner.sendMessage(text);
                        }
                    }
                }
            }
            return false;
		}
		return true;
	}
}
