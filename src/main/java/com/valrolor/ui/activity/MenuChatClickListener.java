/*
 * Menu item handler that calls BaseAppActivity.onMenuChat and returns true to mark the click as
 * handled, whichever item was clicked.
 */
package com.valrolor.ui.activity;

import com.actionbarsherlock.view.MenuItem;

class MenuChatClickListener implements MenuItem.OnMenuItemClickListener {

	/** MenuChatClickListener: - menuActivity */
	final BaseAppActivity menuActivity;

	MenuChatClickListener(final BaseAppActivity p_menuActivity) {
		super();
		menuActivity = p_menuActivity;
	}

	@Override
	public boolean onMenuItemClick(final MenuItem p_item) {
		menuActivity.onMenuChat();
		return true;
	}
}
