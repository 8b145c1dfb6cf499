package com.valrolor.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.valrolor.commonpac.enums.Game;
import com.valrolor.connect4.R;
import com.valrolor.ui2.UiUtils;

/**
 * The base of every screen: the options menu and its listeners, the action
 * bar, the preferences file and the interstitial ad.
 */
public abstract class BaseAppActivity extends SherlockFragmentActivity {

	/**
	 * Set in onCreate from getSettings, so it is null before that runs.
	 */
	protected SharedPreferences prefs;

	/**
	 * Never assigned in this class. A subclass has to set it, for example from
	 * createInterstitialAd, before loadInterstitialAd is called, or that call throws a
	 * NullPointerException.
	 */
	protected InterstitialAd interstitialAd;

	/** The listener of each options menu item, by item id. */
	final SparseArray<MenuItem.OnMenuItemClickListener> menuListeners = new SparseArray<MenuItem.OnMenuItemClickListener>();

	public abstract boolean openSettings();

	public abstract boolean openManual();

	public abstract boolean openAbout();

	public abstract boolean confirmLeave();

	public abstract void resetInfoPreferences();

	public abstract boolean isMenuEnabled();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = getSettings();
		initListeners();
	}

	public SharedPreferences getSettings() {
		// Every screen opens the same private preferences file by name, so a setting saved on one
		// screen is read on the others.
		return getSharedPreferences("PACPrefsFile", MODE_PRIVATE);
	}

	/**
	 * Runs from onCreate, before the menu exists. onCreateOptionsMenu looks these listeners up by
	 * item id.
	 */
	public void initListeners() {
		menuListeners.put(R.id.play, new MenuPlayClickListener(this));
		menuListeners.put(R.id.chat, new MenuChatClickListener(this));
		menuListeners.put(R.id.actionAbout, new MenuAboutClickListener(this));
		menuListeners.put(R.id.interactWithUs, new MenuInteractWithUsClickListener(this));
		menuListeners.put(R.id.settings, new MenuSettingsClickListener(this));
		menuListeners.put(R.id.manual, new MenuManualClickListener(this));
		menuListeners.put(R.id.resetInfo, new MenuResetInfoClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.main, menu);
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			// SparseArray.get gives null for an id with no entry. Such an item has no click
			// listener and falls through to onOptionsItemSelected.
			item.setOnMenuItemClickListener(menuListeners.get(item.getItemId()));
		}
		// Returning false keeps the options menu from being shown, so a screen whose isMenuEnabled
		// is false has none.
		return isMenuEnabled();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar's home button, enabled by setupActionBar, only finishes this screen.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** The screens opened from the menu go back with the action bar's home. */
	public void setupActionBar() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	// The options menu: play, chat, about, interact with us, settings, manual
	// and reset; leave is BaseActivity's.

	public void onMenuPlay() {
		UiUtils.openActivity(this, PlayActivity.class);
	}

	public void onMenuChat() {
		UiUtils.openActivity(this, ChatActivity.class);
	}

	public void onMenuAbout() {
		openAbout();
	}

	public void onMenuInteractWithUs() {
		UiUtils.openActivity(this, InteractWithUsActivity.class);
	}

	public void onMenuSettings() {
		openSettings();
	}

	public void onMenuManual() {
		openManual();
	}

	public void onMenuResetInfo() {
		resetInfoPreferences();
	}

	/** Opens the game's page on Google Play. */
	public void openGamePage(Game game) {
		UiUtils.viewUrl(this, game.getGooglePlayUrl());
	}

	public InterstitialAd createInterstitialAd() {
		return new InterstitialAd(this);
	}

	public void loadInterstitialAd() {
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	public InterstitialAd getInterstitialAd() {
		return interstitialAd;
	}
}
