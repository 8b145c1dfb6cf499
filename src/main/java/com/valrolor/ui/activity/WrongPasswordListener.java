/*
 * Response handler that ignores its arguments and posts the wrong-password notice to the login
 * activity's UI thread.
 */
package com.valrolor.ui.activity;

import com.valrolor.client.ResponseHandler;

class WrongPasswordListener implements ResponseHandler {

	final LoginActivity loginActivity;

	WrongPasswordListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void handle(Object... ignored) {
		loginActivity.runOnUiThread(new WrongPasswordTask(this));
	}

}
