/*
 * Takes a who response from whatever thread calls handle and replays it on the UI thread through
 * WhoRunnable.
 */
package com.valrolor.ui.activity;

import com.valrolor.client.ResponseHandler;

class WhoListener implements ResponseHandler {

	/** WhoListener - activity */
	final ChatActivity activity;

	WhoListener(final ChatActivity p_activity) {
		super();
		activity = p_activity;
	}

	@Override
	public void handle(final Object... message) {
		activity.runOnUiThread(new WhoRunnable(this, message));
	}
}
