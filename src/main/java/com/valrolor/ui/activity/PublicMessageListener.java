/*
 * Chat handler that hands each public message's arguments to a PublicMessageRunnable run on the
 * room screen's UI thread, where its list adapter is changed.
 */
package com.valrolor.ui.activity;

import com.valrolor.client.ResponseHandler;

class PublicMessageListener implements ResponseHandler {

	/** PublicMessageListener - activity */
	final ChatRoomActivity activity;

	PublicMessageListener(final ChatRoomActivity p_activity) {
		super();
		activity = p_activity;
	}

	@Override
	public void handle(final Object... message) {
		activity.runOnUiThread(new PublicMessageRunnable(this, message));
	}
}
