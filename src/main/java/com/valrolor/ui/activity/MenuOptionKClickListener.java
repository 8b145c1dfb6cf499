package com.valrolor.ui.activity;

import com.actionbarsherlock.view.MenuItem;

class MenuOptionKClickListener implements MenuItem.OnMenuItemClickListener {

	/** MenuOptionKClickListener: - menuActivity */
	final BaseAppActivity menuActivity;

	MenuOptionKClickListener(final BaseAppActivity p_menuActivity) {
		super();
		menuActivity = p_menuActivity;
	}

	@Override
	public boolean onMenuItemClick(final MenuItem p_item) {
		menuActivity.onMenuOptionK();
		return true;
	}
}
