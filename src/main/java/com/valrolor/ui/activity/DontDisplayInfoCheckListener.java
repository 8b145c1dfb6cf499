/*
 * Stores the play info checkbox's state as the don't-show-again flag in the play activity's
 * preferences, ignoring rapid repeat taps.
 */
package com.valrolor.ui.activity;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;

import com.valrolor.ui2.UiUtils;

class DontDisplayInfoCheckListener implements View.OnClickListener {

	private long lastClickTime;

	final PlayActivity activity;

	DontDisplayInfoCheckListener(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!UiUtils.isRecentClick(lastClickTime)) {
			lastClickTime = SystemClock.elapsedRealtime();
			// The clicked view must be a CheckBox. By the time onClick runs, its checked state
			// already reflects this tap.
			CheckBox ckb = (CheckBox) v;
			boolean checked = ckb.isChecked();
			SharedPreferences.Editor editor = activity.preferences.edit();
			editor.putBoolean("DONT_DISPLAY_PLAY_INFO_NEXT_TIME", checked);
			// commit writes synchronously, so the flag is stored before the click returns.
			editor.commit();
		}
	}

}
