package com.valrolor.ui.activity;

import com.actionbarsherlock.view.MenuItem;

class MenuOptionDClickListener implements MenuItem.OnMenuItemClickListener {

	/** MenuOptionDClickListener: - menuActivity */
	final BaseAppActivity menuActivity;

	MenuOptionDClickListener(final BaseAppActivity p_menuActivity) {
		super();
		menuActivity = p_menuActivity;
	}

	@Override
	public boolean onMenuItemClick(final MenuItem p_item) {
		menuActivity.onMenuOptionD();
		return true;
	}
}
