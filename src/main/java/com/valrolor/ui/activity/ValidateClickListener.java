/*
 * Handles the login button: a click that gets past the debounce hides the soft keyboard, then
 * calls attemptLogin.
 */
package com.valrolor.ui.activity;

import android.os.SystemClock;
import android.view.View;
import android.widget.Button;

import com.valrolor.ui2.UiUtils;

class ValidateClickListener implements View.OnClickListener {

	final LoginActivity loginActivity;

	final Button button;

	/**
	 * Zero until the first accepted click, and updated only when a click gets through.
	 */
	private long lastClickTime;

	ValidateClickListener(LoginActivity loginActivity, Button button) {
		this.loginActivity = loginActivity;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		if (!UiUtils.isRecentClick(lastClickTime)) {
			lastClickTime = SystemClock.elapsedRealtime();
			// The keyboard is hidden before the login attempt starts.
			UiUtils.setSoftInputVisible(false, loginActivity, button);
			loginActivity.attemptLogin();
		}
	}
}
