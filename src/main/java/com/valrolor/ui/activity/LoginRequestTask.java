/*
 * Runnable that LoginRequestListener posts to the UI thread; it hands the stored connection result
 * to the login screen's handleLoginResult.
 */
package com.valrolor.ui.activity;

class LoginRequestTask implements Runnable {

	final LoginRequestListener listener;

	final boolean connected;

	LoginRequestTask(LoginRequestListener loginRequestListener, boolean connected) {
		this.listener = loginRequestListener;
		this.connected = connected;
	}

	@Override
	public void run() {
		listener.loginActivity.handleLoginResult(connected);
	}
}
