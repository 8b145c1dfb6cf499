/*
 * Reacts to a server error response by queuing a retry of the full room refresh on the chat
 * activity's UI thread, ignoring the response arguments.
 */
package com.valrolor.ui.activity;

import com.valrolor.client.ResponseHandler;

class RefreshServerErrorListener implements ResponseHandler {

	/** RefreshServerErrorListener - activity */
	final ChatActivity activity;

	RefreshServerErrorListener(final ChatActivity p_activity) {
		super();
		activity = p_activity;
	}

	@Override
	public void handle(final Object... o) {
		activity.runOnUiThread(new RefreshServerErrorRunnable(this));
	}
}
