/*
 * Shows the help layout with the action bar set up by setupActionBar.
 */
package com.valrolor.ui.activity;

import android.os.Bundle;

import com.valrolor.connect4.R;

public class HelpActivity extends BaseActivity {
	private final String TAG = getClass().getSimpleName();

	private void setupViews() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		setupActionBar();
		setupViews();

	}

}
