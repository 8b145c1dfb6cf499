/*
 * Answers a chat server response by queuing a do-nothing EmptyUpdateRunnable on the chat
 * activity's UI thread, ignoring the response arguments.
 */
package com.valrolor.ui.activity;

import com.valrolor.client.ResponseHandler;

class ChatEmptyUpdateListener implements ResponseHandler {

	/** ChatEmptyUpdateListener - activity */
	final ChatActivity activity;

	ChatEmptyUpdateListener(final ChatActivity p_activity) {
		super();
		activity = p_activity;
	}

	@Override
	public void handle(final Object... message) {
		activity.runOnUiThread(new EmptyUpdateRunnable(this));
	}
}
