/*
 * Passes a create-room response to the chat activity's UI thread, where CreateRoomRunnable adds
 * the new room to the list.
 */
package com.valrolor.ui.activity;

import com.valrolor.client.ResponseHandler;

class CreateRoomMessageListener implements ResponseHandler {

	/** CreateRoomMessageListener - activity */
	final ChatActivity activity;

	CreateRoomMessageListener(final ChatActivity p_activity) {
		super();
		activity = p_activity;
	}

	@Override
	public void handle(final Object... message) {
		activity.runOnUiThread(new CreateRoomRunnable(this, message));
	}
}
