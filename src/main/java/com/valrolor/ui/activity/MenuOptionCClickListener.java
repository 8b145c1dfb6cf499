package com.valrolor.ui.activity;

import com.actionbarsherlock.view.MenuItem;

class MenuOptionCClickListener implements MenuItem.OnMenuItemClickListener {

	/** MenuOptionCClickListener: - menuActivity */
	final BaseAppActivity menuActivity;

	MenuOptionCClickListener(final BaseAppActivity p_menuActivity) {
		super();
		menuActivity = p_menuActivity;
	}

	@Override
	public boolean onMenuItemClick(final MenuItem p_item) {
		menuActivity.onMenuOptionC();
		return true;
	}
}
