/*
 * Response handler that posts the registration error arguments to a task on the register
 * activity's UI thread.
 */
package com.valrolor.ui.activity;

import com.valrolor.client.ResponseHandler;

class RegisterErrorListener implements ResponseHandler {

	final RegisterActivity activity;

	RegisterErrorListener(RegisterActivity registerActivity) {
		this.activity = registerActivity;
	}

	@Override
	public void handle(Object... args) {
		activity.runOnUiThread(new AccountExistsRunnable(this, args));
	}

}
