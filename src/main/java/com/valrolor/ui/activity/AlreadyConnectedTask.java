/*
 * Runs on the login activity's UI thread and shows an OK dialog telling the user that this account
 * is already connected.
 */
package com.valrolor.ui.activity;

import com.valrolor.connect4.R;
import com.valrolor.ui2.UiUtils;

class AlreadyConnectedTask implements Runnable {

	final AlreadyConnectedListener listener;

	AlreadyConnectedTask(
			AlreadyConnectedListener alreadyConnectedListener) {
		this.listener = alreadyConnectedListener;
	}

	@Override
	public void run() {
		String info = listener.loginActivity
				.getString(R.string.userAlreadyConnected);
		UiUtils.showOkDialogLater(listener.loginActivity, info);
	}

}
