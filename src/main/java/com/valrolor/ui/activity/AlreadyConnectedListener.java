/*
 * Response handler that ignores its arguments and hands the already-connected notice to the login
 * screen's UI thread.
 */
package com.valrolor.ui.activity;

import com.valrolor.client.ResponseHandler;

class AlreadyConnectedListener implements ResponseHandler {

	final LoginActivity loginActivity;

	AlreadyConnectedListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void handle(Object... ignored) {
		loginActivity.runOnUiThread(new AlreadyConnectedTask(this));
	}

}
