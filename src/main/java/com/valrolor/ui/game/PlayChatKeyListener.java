/*
 * Key handler for the in-game chat box. On key-down, Enter sends the box's text through the
 * fragment, and a back press with no repeat calls the activity's onBackPressed. Key-down returns
 * false so the EditText still processes the key, while other actions return true and are consumed.
 */
package com.valrolor.ui.game;

import android.view.KeyEvent;
import android.view.View;

final class PlayChatKeyListener implements View.OnKeyListener {
    private final PlayChatFragment owner;

    PlayChatKeyListener(PlayChatFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    String text = "" + owner.inputText.getText();
                    owner.sendMessage(text);
                }
            }
            boolean backButtonPress = keyCode == KeyEvent.KEYCODE_BACK &&
                    event.getRepeatCount() == 0;
            if (backButtonPress) {
                owner.activity.onBackPressed();
            }
            return false;
        }
        return true;
    }
}
