/*
 * Saves the checkbox's new state under DONT_DISPLAY_PLAY_INFO_NEXT_TIME on every click, the key
 * SettingsActivity reads to set the box.
 */
package com.valrolor.ui.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

class SettingsInfoCheckListener implements View.OnClickListener {

	final SettingsActivity activity;

	SettingsInfoCheckListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CheckBox ckb = (CheckBox) v;
		SharedPreferences.Editor editor = activity.getSettings().edit();
		editor.putBoolean("DONT_DISPLAY_PLAY_INFO_NEXT_TIME", ckb.isChecked());
		// commit writes to storage before onClick returns.
		editor.commit();
	}

}
