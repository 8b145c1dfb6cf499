package com.valrolor.ui.activity;

import com.valrolor.client.ResponseHandler;

/** Disconnected: the player logs in again with the form's name and password. */
class PlayerLoginListener implements ResponseHandler {

	final LoginActivity loginActivity;

	PlayerLoginListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void handle(Object... ignored) {
		loginActivity.attemptLogin();
	}
}
