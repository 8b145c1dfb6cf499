/*
 * Shows a message in an OK dialog whose button dismisses it and lets the activity proceed.
 */
package com.valrolor.ui.activity;

import android.app.Dialog;
import android.widget.Button;

import com.valrolor.connect4.R;
import com.valrolor.ui2.UiUtils;

class ShowMessageTask implements Runnable {

	final BaseActivity activity;
	final String message;

	ShowMessageTask(BaseActivity activity,String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		Dialog dialog = UiUtils.createOkDialog(activity, message,
				null);

		Button okButton = (Button) dialog.findViewById(R.id.okButton);
		okButton.setOnClickListener(new ReconnectOkClickListener(
				 this, dialog));
		// The dialog is built even when the activity is finishing, but it is shown only when the
		// activity is not.
		if (this != null && !activity.isFinishing()) {
			dialog.show();
		}
	}
}
