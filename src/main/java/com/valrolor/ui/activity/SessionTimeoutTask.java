/*
 * Builds the session-timeout dialog on whichever activity is current and wires its OK button. The
 * dialog is shown only when neither that activity nor the login one is finishing.
 */
package com.valrolor.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;

import com.valrolor.connect4.R;
import com.valrolor.ui2.UiUtils;

class SessionTimeoutTask implements Runnable {

	final SessionTimeoutListener listener;

	SessionTimeoutTask(SessionTimeoutListener sessionTimeoutListener) {
		this.listener = sessionTimeoutListener;
	}

	@Override
	public void run() {
		// The dialog is attached to the current screen so it appears even when login is not in
		// front. Its text still comes from the login activity's resources.
		Activity activity = listener.loginActivity.pacContext.getCurrentActivity();
		if (!activity.isFinishing()) {
			Dialog dialog = UiUtils.createOkDialog(activity,
					listener.loginActivity.getString(R.string.userSessionTimeOut),
					null);

			Button okButton = (Button) dialog.findViewById(R.id.okButton);
			SessionTimeoutOkClickListener clickListener = new SessionTimeoutOkClickListener(
					this, dialog);
			okButton.setOnClickListener(clickListener);
			if (this != null && !listener.loginActivity.isFinishing()) {
				dialog.show();
			}
		}
	}
}
