/*
 * Turns a server warning into text by taking the WarningMessage from args[0] and looking up the
 * string resource named by its info key. It then posts a task that shows that text in a dialog.
 */
package com.valrolor.ui.activity;

import com.valrolor.commonpac.messages.WarningMessage;
import com.valrolor.ui2.UiUtils;

class LoginWarningTask implements Runnable {

	final LoginWarningListener listener;
	final Object[] args;

	LoginWarningTask(LoginWarningListener loginWarningListener,
			Object[] args) {
		this.listener = loginWarningListener;
		this.args = args;
	}

	@Override
	public void run() {
		new LoginWarningDialogClickListener(this);
		WarningMessage warningMessage = (WarningMessage) args[0];
		String warningInfoKey = warningMessage.getInfoKey();
		String warningMessageInfo = UiUtils.getStringResource(
				listener.loginActivity.getApplicationContext(),
				warningInfoKey);

		// Posted again to the UI thread, so the dialog opens after the current run has finished.
		listener.loginActivity.runOnUiThread(
 new LoginInfoDialogTask(this, warningMessageInfo)
				);
	}
}
