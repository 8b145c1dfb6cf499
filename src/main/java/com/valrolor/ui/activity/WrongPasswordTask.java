/*
 * Runs on the login activity's UI thread and shows an OK dialog saying that the password is wrong.
 */
package com.valrolor.ui.activity;

import com.valrolor.connect4.R;
import com.valrolor.ui2.UiUtils;

class WrongPasswordTask implements Runnable {

	final WrongPasswordListener listener;

	WrongPasswordTask(WrongPasswordListener wrongPasswordListener) {
		this.listener = wrongPasswordListener;
	}

	@Override
	public void run() {
		String info = listener.loginActivity.getString(R.string.wrongPassword);
		UiUtils.showOkDialogLater(listener.loginActivity,
				info);
	}

}
