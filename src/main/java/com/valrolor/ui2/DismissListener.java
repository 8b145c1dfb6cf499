/*
 * Click listener that dismisses the dialog it was given on every click, with no debounce.
 */
package com.valrolor.ui2;

import android.app.Dialog;
import android.view.View;

final class DismissListener implements View.OnClickListener {
	final Dialog dialog;

	DismissListener(Dialog theDialog) {
		this.dialog = theDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
