/*
 * When the digit popup closes, copies the list's checked position into the spinner, so a choice
 * still applies if the popup is dismissed without an item click.
 */
package com.zendenex.commonAndroid;

import android.widget.ListView;
import android.widget.PopupWindow;

class DigitDismissListener implements PopupWindow.OnDismissListener {
	final DigitSpinner spinner;
	final ListView list;

	DigitDismissListener(DigitSpinner spinner, ListView list) {
		this.spinner = spinner;
		this.list = list;
	}

	@Override
	public void onDismiss() {
		// With no row checked the position is -1, which setDigit ignores.
		spinner.setDigit(this.list.getCheckedItemPosition());
	}
}
