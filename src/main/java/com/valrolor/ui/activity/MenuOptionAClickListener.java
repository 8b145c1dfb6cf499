package com.valrolor.ui.activity;

import com.actionbarsherlock.view.MenuItem;

class MenuOptionAClickListener implements MenuItem.OnMenuItemClickListener {

	/** MenuOptionAClickListener: - menuActivity */
	final BaseAppActivity menuActivity;

	MenuOptionAClickListener(final BaseAppActivity p_menuActivity) {
		super();
		menuActivity = p_menuActivity;
	}

	@Override
	public boolean onMenuItemClick(final MenuItem p_item) {
		menuActivity.onMenuOptionA();
		return true;
	}
}
