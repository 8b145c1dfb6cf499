/*
 * Menu item handler that calls BaseAppActivity.onMenuSettings and returns true to mark the click
 * as handled, whichever item was clicked.
 */
package com.valrolor.ui.activity;

import com.actionbarsherlock.view.MenuItem;

class MenuSettingsClickListener implements MenuItem.OnMenuItemClickListener {

	/** MenuSettingsClickListener: - menuActivity */
	final BaseAppActivity menuActivity;

	MenuSettingsClickListener(final BaseAppActivity p_menuActivity) {
		super();
		menuActivity = p_menuActivity;
	}

	@Override
	public boolean onMenuItemClick(final MenuItem p_item) {
		menuActivity.onMenuSettings();
		return true;
	}
}
