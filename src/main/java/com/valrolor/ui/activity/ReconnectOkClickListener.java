/*
 * OK button of the message dialog built by ShowMessageTask: dismisses it and lets the task's
 * activity proceed, once per debounce window.
 */
package com.valrolor.ui.activity;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;

import com.valrolor.ErrorReporter;
import com.valrolor.ui2.UiUtils;

class ReconnectOkClickListener implements View.OnClickListener {

	final ShowMessageTask task;

	final Dialog dialog;

	private long lastClickTime;

	ReconnectOkClickListener(ShowMessageTask showMessageTask, Dialog d) {
		this.task = showMessageTask;
		this.dialog = d;
	}

	@Override
	public void onClick(View v) {
		if (!UiUtils.isRecentClick(lastClickTime)) {
			lastClickTime = SystemClock.elapsedRealtime();
			dialog.dismiss();
			// Dismissed before proceeding, so the dialog is gone when the flow moves on.
			ErrorReporter.proceed(task.activity);
		}
	}

}
