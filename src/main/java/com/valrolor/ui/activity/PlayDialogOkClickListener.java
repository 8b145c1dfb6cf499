/*
 * OK button of the play info dialog: dismisses the dialog and tells the activity it has closed,
 * ignoring rapid repeat taps.
 */
package com.valrolor.ui.activity;

import android.os.SystemClock;
import android.view.View;

import com.valrolor.ui2.UiUtils;

class PlayDialogOkClickListener implements View.OnClickListener {

	final PlayActivity activity;

	private long lastClickTime;

	PlayDialogOkClickListener(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!UiUtils.isRecentClick(lastClickTime)) {
			lastClickTime = SystemClock.elapsedRealtime();
			activity.infoDialog.dismiss();
			activity.onInfoDialogClosed();

		}
	}

}
