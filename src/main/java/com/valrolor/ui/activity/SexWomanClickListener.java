/*
 * Records WOMAN as the chosen sex on the register activity when the button is tapped, ignoring
 * rapid repeat taps.
 */
package com.valrolor.ui.activity;

import android.os.SystemClock;
import android.view.View;

import com.valrolor.commonpac.enums.Sex;
import com.valrolor.ui2.UiUtils;

class SexWomanClickListener implements View.OnClickListener {

	final RegisterActivity activity;

	private long lastClickTime;

	SexWomanClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!UiUtils.isRecentClick(lastClickTime)) {
			lastClickTime = SystemClock.elapsedRealtime();
			// A repeated accepted tap stores the same value again, so only the stamp changes.
			activity.selectedSex = Sex.WOMAN;
		}

	}
}
