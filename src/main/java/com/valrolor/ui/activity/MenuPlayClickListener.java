/*
 * Menu item handler that calls BaseAppActivity.onMenuPlay and returns true to mark the click as
 * handled, whichever item was clicked.
 */
package com.valrolor.ui.activity;

import com.actionbarsherlock.view.MenuItem;

class MenuPlayClickListener implements MenuItem.OnMenuItemClickListener {

	/** MenuPlayClickListener: - menuActivity */
	final BaseAppActivity menuActivity;

	MenuPlayClickListener(final BaseAppActivity p_menuActivity) {
		super();
		menuActivity = p_menuActivity;
	}

	@Override
	public boolean onMenuItemClick(final MenuItem p_item) {
		menuActivity.onMenuPlay();
		return true;
	}
}
