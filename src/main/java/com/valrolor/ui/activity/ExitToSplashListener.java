/*
 * Response handler that ignores its arguments and schedules the exit-to-splash task on the login
 * activity's UI thread.
 */
package com.valrolor.ui.activity;

import com.valrolor.client.ResponseHandler;

class ExitToSplashListener implements ResponseHandler {

	final LoginActivity loginActivity;

	ExitToSplashListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void handle(Object... ignored) {
		loginActivity.runOnUiThread(new ExitToSplashTask(this));
	}

}
