/*
 * Applies a tapped list row as the spinner's digit and closes the popup. Dismissing the popup also
 * fires DigitDismissListener, which sets the same digit again, and that second call changes
 * nothing.
 */
package com.zendenex.commonAndroid;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class DigitItemClickListener implements AdapterView.OnItemClickListener {
	final DigitSpinner spinner;
	final PopupWindow popup;

	DigitItemClickListener(DigitSpinner spinner, PopupWindow popup) {
		this.spinner = spinner;
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		spinner.setDigit(position);
		popup.dismiss();
	}
}
