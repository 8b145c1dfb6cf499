/*
 * Menu item handler that calls BaseAppActivity.onMenuAbout and returns true to mark the click as
 * handled, whichever item was clicked.
 */
package com.valrolor.ui.activity;

import com.actionbarsherlock.view.MenuItem;

class MenuAboutClickListener implements MenuItem.OnMenuItemClickListener {

	/** MenuAboutClickListener: - menuActivity */
	final BaseAppActivity menuActivity;

	MenuAboutClickListener(final BaseAppActivity p_menuActivity) {
		super();
		menuActivity = p_menuActivity;
	}

	@Override
	public boolean onMenuItemClick(final MenuItem p_item) {
		menuActivity.onMenuAbout();
		return true;
	}
}
