/*
 * Response handler that ignores its arguments and posts the unknown-user notice to the login
 * activity's UI thread.
 */
package com.valrolor.ui.activity;

import com.valrolor.client.ResponseHandler;

class UnknownUserListener implements ResponseHandler {

	final LoginActivity loginActivity;

	UnknownUserListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void handle(Object... ignored) {
		loginActivity.runOnUiThread(new UnknownUserTask(this));
	}

}
