/*
 * Response handler for the talk activity that accepts any message and does nothing with it.
 */
package com.valrolor.ui.activity;

import com.valrolor.client.ResponseHandler;

class TalkIgnoredMessageListener implements ResponseHandler {

	/** TalkIgnoredMessageListener - activity */
	final TalkActivity activity;

	TalkIgnoredMessageListener(final TalkActivity p_activity) {
		super();
		activity = p_activity;
	}

	@Override
	public void handle(final Object... message) {
		// Do nothing
	}
}
