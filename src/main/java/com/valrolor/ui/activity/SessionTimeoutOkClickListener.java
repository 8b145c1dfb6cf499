/*
 * OK button of the session-timeout dialog: dismisses it and opens the login screen, ignoring rapid
 * repeat taps.
 */
package com.valrolor.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.valrolor.ui2.UiUtils;

class SessionTimeoutOkClickListener implements View.OnClickListener {

	final SessionTimeoutTask task;

	final Dialog dialog;

	private long lastClickTime;

	SessionTimeoutOkClickListener(SessionTimeoutTask sessionTimeoutTask,
			Dialog dialog) {
		this.task = sessionTimeoutTask;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (!UiUtils.isRecentClick(lastClickTime)) {
			lastClickTime = SystemClock.elapsedRealtime();
			dialog.dismiss();
			// Started with no intent flags, using the login activity as context, so the existing
			// back stack stays as it is.
			Intent loginIntent = new Intent(
					task.listener.loginActivity,
					LoginActivity.class);
			task.listener.loginActivity
					.startActivity(loginIntent);

		}
	}

}
