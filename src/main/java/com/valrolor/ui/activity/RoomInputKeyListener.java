/*
 * Sends the chat room's input text as a message when Enter is pressed and leaves every other key
 * to the view.
 */
package com.valrolor.ui.activity;

import android.view.KeyEvent;
import android.view.View;

class RoomInputKeyListener implements View.OnKeyListener {

	/** RoomInputKeyListener - activity */
	final ChatRoomActivity activity;

	RoomInputKeyListener(final ChatRoomActivity p_activity) {
		super();
		activity = p_activity;
	}

	@Override
	public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
		// Only the key-down counts, so one Enter press sends once and its key-up falls through.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
			activity.sendMessage("" + activity.inputText.getText());
			return true;
		}
		return false;
	}
}
