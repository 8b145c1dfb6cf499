/*
 * Menu item handler that calls BaseAppActivity.onMenuManual and returns true to mark the click as
 * handled, whichever item was clicked.
 */
package com.valrolor.ui.activity;

import com.actionbarsherlock.view.MenuItem;

class MenuManualClickListener implements MenuItem.OnMenuItemClickListener {

	/** MenuManualClickListener: - menuActivity */
	final BaseAppActivity menuActivity;

	MenuManualClickListener(final BaseAppActivity p_menuActivity) {
		super();
		menuActivity = p_menuActivity;
	}

	@Override
	public boolean onMenuItemClick(final MenuItem p_item) {
		menuActivity.onMenuManual();
		return true;
	}
}
