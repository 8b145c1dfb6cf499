/*
 * Click listener for the OK button of a dialog shown by ShowOkDialogWithIconTask; it dismisses the
 * dialog and only stores the owning task.
 */
package com.valrolor.ui2;

import android.app.Dialog;
import android.view.View;

class OkDismissListener implements View.OnClickListener {
	final Dialog dialog;
	final ShowOkDialogWithIconTask owner;

	OkDismissListener(ShowOkDialogWithIconTask theOwner, Dialog theDialog) {
		this.owner = theOwner;
		this.dialog = theDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
