/*
 * Menu item handler that calls BaseAppActivity.onMenuInteractWithUs and returns true to mark the
 * click as handled, whichever item was clicked.
 */
package com.valrolor.ui.activity;

import com.actionbarsherlock.view.MenuItem;

class MenuInteractWithUsClickListener implements MenuItem.OnMenuItemClickListener {

	/** MenuInteractWithUsClickListener: - menuActivity */
	final BaseAppActivity menuActivity;

	MenuInteractWithUsClickListener(final BaseAppActivity p_menuActivity) {
		super();
		menuActivity = p_menuActivity;
	}

	@Override
	public boolean onMenuItemClick(final MenuItem p_item) {
		menuActivity.onMenuInteractWithUs();
		return true;
	}
}
