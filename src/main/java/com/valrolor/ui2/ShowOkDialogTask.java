/*
 * Runnable that shows a text-only OK dialog by calling UiUtils.showOkDialogWithIconLater with a
 * null image.
 */
package com.valrolor.ui2;

import android.app.Activity;

final class ShowOkDialogTask implements Runnable {
	final Activity activity;
	final String text;

	ShowOkDialogTask(Activity theActivity, String theText) {
		this.activity = theActivity;
		this.text = theText;
	}
	
	public void run() {
		UiUtils.showOkDialogWithIconLater(activity, text, null);
	}
}
