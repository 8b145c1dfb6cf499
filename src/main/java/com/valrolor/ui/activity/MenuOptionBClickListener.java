package com.valrolor.ui.activity;

import com.actionbarsherlock.view.MenuItem;

class MenuOptionBClickListener implements MenuItem.OnMenuItemClickListener {

	/** MenuOptionBClickListener: - menuActivity */
	final BaseAppActivity menuActivity;

	MenuOptionBClickListener(final BaseAppActivity p_menuActivity) {
		super();
		menuActivity = p_menuActivity;
	}

	@Override
	public boolean onMenuItemClick(final MenuItem p_item) {
		menuActivity.onMenuOptionB();
		return true;
	}
}
