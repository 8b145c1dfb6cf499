/*
 * Shows a resolved warning text in an OK dialog with an icon, on whichever activity is current
 * when it runs rather than on the login screen.
 */
package com.valrolor.ui.activity;

import com.valrolor.ui2.UiUtils;

class LoginInfoDialogTask implements Runnable {

	final LoginWarningTask task;
	final String message;

	LoginInfoDialogTask(LoginWarningTask loginWarningTask,
			String warningMessageInfo) {
		this.task = loginWarningTask;
		this.message = warningMessageInfo;
	}

	@Override
	public void run() {
		UiUtils.showOkDialogWithIconLater(task.listener.loginActivity.pacContext.getCurrentActivity(),
				message, null);
	}

}
