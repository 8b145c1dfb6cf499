/*
 * Shows a message in an OK dialog on the UI thread, unless the activity is finishing, and wires
 * the OK button to a debounced listener.
 */
package com.valrolor.ui.activity;

import android.app.Dialog;
import android.widget.Button;

import com.valrolor.connect4.R;
import com.valrolor.ui2.UiUtils;

class MessageDialogTask implements Runnable {

	final BaseAppActivity activity;
	final String message;

	MessageDialogTask(BaseAppActivity activity, String msg) {
		this.activity = activity;
		this.message = msg;
	}

	@Override
	public void run() {
		// Skipped while finishing, since the dialog needs a live window to show in.
		if (!activity.isFinishing()) {
			Dialog dialog = UiUtils.createOkDialog(activity, message,
					null);

			DebouncedDialogClickListener clickListener = new DebouncedDialogClickListener(
					this, dialog);
			Button okButton = (Button) dialog.findViewById(R.id.okButton);
			okButton.setOnClickListener(clickListener);
			dialog.show();
		}
	}
}
