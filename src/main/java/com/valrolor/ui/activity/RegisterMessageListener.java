/*
 * Passes a register response to the registration activity's UI thread, where
 * RegisterResultRunnable reports a taken account or completes registration.
 */
package com.valrolor.ui.activity;

import com.valrolor.client.ResponseHandler;

class RegisterMessageListener implements ResponseHandler {

	/** RegisterMessageListener - activity */
	final RegisterActivity activity;

	RegisterMessageListener(final RegisterActivity p_activity) {
		super();
		activity = p_activity;
	}

	@Override
	public void handle(final Object... args) {
		activity.runOnUiThread(new RegisterResultRunnable(this, args));
	}
}
