package com.valrolor.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.zendenex.commonAndroid.LayoutUtils;
import com.valrolor.connect4.R;
import com.valrolor.prefs.SessionSettings;
import com.valrolor.ui2.UiUtils;

import java.util.Calendar;

public class AboutActivity extends BaseActivity {
	private final String TAG = getClass().getSimpleName();

	private void setupAboutCard() {
		// setup about card
		TextView applicationName = (TextView) findViewById(R.id.applicationName);
		TextView releaseDate = (TextView) findViewById(R.id.releaseDate);
		TextView versionText = (TextView) findViewById(R.id.versionText);
		TextView copyright = (TextView) findViewById(R.id.copyright);

		applicationName.setText("GameLounge");
		String versionName = SessionSettings.getVersion();
		int versionNumber = SessionSettings.getVersionCode();
		// The version string takes the version name and then the numeric code, so both
		// placeholders of version2 are filled in that order.
		versionText.setText(String.format(getString(R.string.version2), versionName, versionNumber));

		String tmpDate = UiUtils.formatDate(this, "20/07/2016");
		String date = String.format(getString(R.string.releaseDateText), tmpDate);
		releaseDate.setText(date);
		final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		String copyrightText = String.format(getString(R.string.copyrightText), "" + currentYear);
		copyright.setText(copyrightText);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		setupActionBar();
		LayoutUtils.disablePermanentMenuKey(this);
		setupAboutCard();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuItem playItem = menu.findItem(R.id.play);
		MenuItem aboutItem = menu.findItem(R.id.actionAbout);
		// findItem returns null for a missing id and setVisible would then throw, so both items
		// must be in the menu the base class builds.
		playItem.setVisible(false);
		aboutItem.setVisible(false);
		return true;
	}
}
