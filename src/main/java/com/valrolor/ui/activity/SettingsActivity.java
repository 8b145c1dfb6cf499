package com.valrolor.ui.activity;

import android.os.Bundle;
import android.widget.CheckBox;

import com.valrolor.connect4.R;

/**
 * The settings the app keeps: whether the play screen's information dialog is shown (the flag that its "don't
 * display next time" box and the menu's reset write).
 */
public class SettingsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		setupActionBar();
		// The box shows the key the play screen reads. A missing key counts as false, so the
		// dialog is shown.
		CheckBox playInfo = (CheckBox) findViewById(R.id.dontDisplayPlayInfo);
		playInfo.setChecked(getSettings().getBoolean("DONT_DISPLAY_PLAY_INFO_NEXT_TIME", false));
		playInfo.setOnClickListener(new SettingsInfoCheckListener(this));
	}
}
