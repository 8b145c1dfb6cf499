/*
 * Runnable run on the UI thread that builds an OK dialog with text and an optional image, wires
 * its OK button to dismiss it, and shows it.
 */
package com.valrolor.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;

import com.valrolor.connect4.R;

final class ShowOkDialogWithIconTask implements Runnable {
	final Activity activity;
	final String text;
	final Integer imageId;

	ShowOkDialogWithIconTask(Activity theActivity, String theText, Integer theImageId) {
		this.activity = theActivity;
		this.text = theText;
		this.imageId = theImageId;
	}
	
	public void run() {
		
		// Nothing is shown if the activity is already finishing.
		if (!activity.isFinishing()) {
			Dialog dialog = UiUtils.createOkDialog(activity, text, imageId);
	
			// The listener is given this task as owner, but it only uses the dialog.
			OkDismissListener listener = new OkDismissListener(this, dialog);
			Button okButton = (Button) dialog.findViewById(R.id.okButton);
			okButton.setOnClickListener(listener);
	
			dialog.show();
		}
	}
}
