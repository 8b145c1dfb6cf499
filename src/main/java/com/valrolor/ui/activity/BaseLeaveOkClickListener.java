/*
 * OK button of the leave dialog: dismisses it and then logs the current user out, ignoring rapid
 * repeat taps.
 */
package com.valrolor.ui.activity;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;

import com.valrolor.ui2.UiUtils;

class BaseLeaveOkClickListener implements View.OnClickListener {

	final Dialog dialog;
	private long lastClickTime;
	final BaseActivity activity;

	BaseLeaveOkClickListener(BaseActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (!UiUtils.isRecentClick(lastClickTime)) {
			lastClickTime = SystemClock.elapsedRealtime();
			// Dismissed before logOut, so the dialog does not linger while the logout call runs.
			dialog.dismiss();
			activity.logOut();
		}

	}

}
