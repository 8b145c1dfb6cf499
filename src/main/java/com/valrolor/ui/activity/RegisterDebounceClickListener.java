/*
 * Submits the registration form on click, ignoring taps that come too soon after the last accepted
 * one.
 */
package com.valrolor.ui.activity;

import android.os.SystemClock;
import android.view.View;

import com.valrolor.ui2.UiUtils;

class RegisterDebounceClickListener implements View.OnClickListener {

	final RegisterActivity activity;

	long lastClickTime = 0;

	RegisterDebounceClickListener(RegisterActivity registerActivity) {
		this.activity = registerActivity;
	}

	@Override
	public void onClick(View v) {
		if (!UiUtils.isRecentClick(lastClickTime)) {
			// Only accepted taps move the stamp, so ignored taps do not extend the window.
			lastClickTime = SystemClock.elapsedRealtime();
			activity.submitRegistration();
		}
	}

}
