package com.valrolor.ui.activity;

import com.actionbarsherlock.view.MenuItem;

class MenuOptionEClickListener implements MenuItem.OnMenuItemClickListener {

	/** MenuOptionEClickListener: - menuActivity */
	final BaseAppActivity menuActivity;

	MenuOptionEClickListener(final BaseAppActivity p_menuActivity) {
		super();
		menuActivity = p_menuActivity;
	}

	@Override
	public boolean onMenuItemClick(final MenuItem p_item) {
		menuActivity.onMenuOptionE();
		return true;
	}
}
