/*
 * Passes a chat server response to the chat activity's UI thread, where RoomNoLongerExistsRunnable
 * removes the listed rooms from the room adapter.
 */
package com.valrolor.ui.activity;

import com.valrolor.client.ResponseHandler;

class ChatMessageListener implements ResponseHandler {

	/** ChatActivity - activity */
	final ChatActivity activity;

	ChatMessageListener(final ChatActivity p_activity) {
		super();
		activity = p_activity;
	}

	@Override
	public void handle(final Object... message) {
		activity.runOnUiThread(new RoomNoLongerExistsRunnable(this, message));
	}
}
