/*
 * Passes a rooms-updated response to the chat activity's UI thread, where RoomsUpdatedRunnable
 * replaces the room list.
 */
package com.valrolor.ui.activity;

import com.valrolor.client.ResponseHandler;

class RoomsUpdatedListener implements ResponseHandler {

	/** RoomsUpdatedListener - activity */
	final ChatActivity activity;

	RoomsUpdatedListener(final ChatActivity p_activity) {
		super();
		activity = p_activity;
	}

	@Override
	public void handle(final Object... message) {
		activity.runOnUiThread(new RoomsUpdatedRunnable(this, message));
	}
}
