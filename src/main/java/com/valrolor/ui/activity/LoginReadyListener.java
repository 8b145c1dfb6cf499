package com.valrolor.ui.activity;

import com.valrolor.client.ResponseHandler;

class LoginReadyListener implements ResponseHandler {

	final LoginActivity loginActivity;

	LoginReadyListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void handle(Object... args) {
		loginActivity.onLoginReady();

	}

}
