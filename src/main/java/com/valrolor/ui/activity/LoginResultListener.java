/*
 * Passes the login response arguments to a task that runs on the login activity's UI thread.
 */
package com.valrolor.ui.activity;

import com.valrolor.client.ResponseHandler;

class LoginResultListener implements ResponseHandler {

	final LoginActivity loginActivity;

	LoginResultListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void handle(Object... args) {
		loginActivity.runOnUiThread(new LoginResultTask(this, args));
	}

}
