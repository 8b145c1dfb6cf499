/*
 * Response handler for the talk activity that accepts any message and ignores it, so that response
 * has no effect.
 */
package com.valrolor.ui.activity;

import com.valrolor.client.ResponseHandler;

class TalkNoOpMessageListener implements ResponseHandler {

	/** TalkNoOpMessageListener - activity */
	final TalkActivity activity;

	TalkNoOpMessageListener(final TalkActivity p_activity) {
		super();
		activity = p_activity;
	}

	@Override
	public void handle(final Object... message) {
		// Do nothing
	}
}
