/*
 * Cancel button of the leave dialog: closes the dialog and ignores taps that come too soon after
 * the last accepted one.
 */
package com.valrolor.ui.activity;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;

import com.valrolor.ui2.UiUtils;

class BaseLeaveCancelClickListener implements View.OnClickListener {

	private long lastClickTime;
	final BaseActivity activity;
	final Dialog dialog;

	BaseLeaveCancelClickListener(BaseActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (!UiUtils.isRecentClick(lastClickTime)) {
			// Stamped with elapsedRealtime, which keeps counting through sleep and is not moved by
			// wall-clock changes.
			lastClickTime = SystemClock.elapsedRealtime();
			dialog.dismiss();
		}

	}

}
