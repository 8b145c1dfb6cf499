/*
 * Forwards an incompatible-version response straight to the login activity, on the calling thread
 * rather than posting it to the UI thread.
 */
package com.valrolor.ui.activity;

import com.valrolor.client.ResponseHandler;

class IncompatibleVersionListener implements ResponseHandler {

	final LoginActivity loginActivity;

	IncompatibleVersionListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void handle(Object... args) {
		loginActivity.onIncompatibleVersion();

	}

}
