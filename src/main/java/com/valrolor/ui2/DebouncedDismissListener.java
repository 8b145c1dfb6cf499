/*
 * Click listener that dismisses its OkCancelDialog, ignoring any click that comes less than one
 * second after the last accepted one.
 */
package com.valrolor.ui2;

import android.os.SystemClock;
import android.view.View;

class DebouncedDismissListener implements View.OnClickListener {
	private long lastClickTime;
	final OkCancelDialog dialog;
	
	DebouncedDismissListener(OkCancelDialog theDialog) {
		this.dialog = theDialog;
	}

	@Override
	public void onClick(View v) {
		if (!UiUtils.isRecentClick(lastClickTime)) {
			// Stamped before dismissing, so a second tap within 1000 ms is dropped.
			lastClickTime = SystemClock.elapsedRealtime();
		
			dialog.dismiss();
		}
	}
}
