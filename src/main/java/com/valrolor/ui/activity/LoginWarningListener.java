/*
 * Response handler that hands the warning arguments to a task that runs on the login activity's UI
 * thread.
 */
package com.valrolor.ui.activity;

import com.valrolor.client.ResponseHandler;

class LoginWarningListener implements ResponseHandler {

	final LoginActivity loginActivity;

	LoginWarningListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void handle(Object... args) {
		loginActivity.runOnUiThread(new LoginWarningTask(this, args));
	}

}
