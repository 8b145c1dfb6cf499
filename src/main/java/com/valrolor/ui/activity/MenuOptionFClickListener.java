package com.valrolor.ui.activity;

import com.actionbarsherlock.view.MenuItem;

class MenuOptionFClickListener implements MenuItem.OnMenuItemClickListener {

	/** MenuOptionFClickListener: - menuActivity */
	final BaseAppActivity menuActivity;

	MenuOptionFClickListener(final BaseAppActivity p_menuActivity) {
		super();
		menuActivity = p_menuActivity;
	}

	@Override
	public boolean onMenuItemClick(final MenuItem p_item) {
		menuActivity.onMenuOptionF();
		return true;
	}
}
