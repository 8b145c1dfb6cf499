/*
 * Response handler that ignores its arguments and posts the session-timeout dialog task to the
 * login activity's UI thread.
 */
package com.valrolor.ui.activity;

import com.valrolor.client.ResponseHandler;

class SessionTimeoutListener implements ResponseHandler {

	final LoginActivity loginActivity;

	SessionTimeoutListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void handle(Object... args) {
		loginActivity.runOnUiThread(new SessionTimeoutTask(this));
	}

}
