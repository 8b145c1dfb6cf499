/*
 * Menu item handler that calls BaseAppActivity.onMenuResetInfo and returns true to mark the click
 * as handled, whichever item was clicked.
 */
package com.valrolor.ui.activity;

import com.actionbarsherlock.view.MenuItem;

class MenuResetInfoClickListener implements MenuItem.OnMenuItemClickListener {

	/** MenuResetInfoClickListener: - menuActivity */
	final BaseAppActivity menuActivity;

	MenuResetInfoClickListener(final BaseAppActivity p_menuActivity) {
		super();
		menuActivity = p_menuActivity;
	}

	@Override
	public boolean onMenuItemClick(final MenuItem p_item) {
		menuActivity.onMenuResetInfo();
		return true;
	}
}
