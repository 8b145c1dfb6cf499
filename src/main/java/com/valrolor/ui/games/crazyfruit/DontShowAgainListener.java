/*
 * Handles the OK click of the Crazy Fruit info dialog: it saves the checkbox state as the "don't
 * show again" preference that CrazyFruitBoardView.applyPreferences reads.
 */
package com.valrolor.ui.games.crazyfruit;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;

import com.valrolor.ui2.UiUtils;

/**
 * Don't show again.
 */
class DontShowAgainListener implements View.OnClickListener {
	final CrazyFruitBoardView board;
	final SharedPreferences preferences;

	DontShowAgainListener(CrazyFruitBoardView board,
			SharedPreferences preferences) {
		this.board = board;
		this.preferences = preferences;
	}

	private long lastClickTime;

	@Override
	public void onClick(View v) {
		// Clicks that UiUtils reports as too soon after the last accepted one are ignored.
		if (!UiUtils.isRecentClick(
				lastClickTime)) {
			lastClickTime = SystemClock.elapsedRealtime();
			// The clicked view must be a CheckBox, or this cast throws ClassCastException.
			boolean isChecked = ((CheckBox) v).isChecked();
			// The preference is written only when the value changes, and commit stores it
			// synchronously.
			if (isChecked != preferences.getBoolean("DONT_DISPLAY_CRAZY_FRUIT_INFO_NEXT_TIME", false)) {
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("DONT_DISPLAY_CRAZY_FRUIT_INFO_NEXT_TIME",
						isChecked);
				editor.commit();
			}
		}
	}
}
