/*
 * Holds a login warning task for a dialog button; a click takes no action.
 */
package com.valrolor.ui.activity;

import android.content.DialogInterface;

class LoginWarningDialogClickListener implements DialogInterface.OnClickListener {

	final LoginWarningTask task;

	LoginWarningDialogClickListener(LoginWarningTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
