package com.valrolor.ui.activity;

import com.valrolor.client.ConnectionCallback;

class LoginRequestListener implements ConnectionCallback {

	final LoginActivity loginActivity;

	LoginRequestListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	// the connection answers on its own thread: the login screen goes on on
	// the UI thread
	@Override
	public void onResult(boolean connected) {
		loginActivity.runOnUiThread(new LoginRequestTask(this, connected));
	}
}
