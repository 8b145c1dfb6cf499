/*
 * Passes a refresh-all-rooms response to the chat activity's UI thread, where
 * RefreshAllRoomsRunnable replaces the room list.
 */
package com.valrolor.ui.activity;

import com.valrolor.client.ResponseHandler;

class RefreshAllRoomsListener implements ResponseHandler {

	/** RefreshAllRoomsListener - activity */
	final ChatActivity activity;

	RefreshAllRoomsListener(final ChatActivity p_activity) {
		super();
		activity = p_activity;
	}

	@Override
	public void handle(final Object... message) {
		activity.runOnUiThread(new RefreshAllRoomsRunnable(this, message));
	}
}
