/*
 * Menu handler for the leave item: asks the activity to confirm leaving and reports the tap as
 * consumed.
 */
package com.valrolor.ui.activity;

import com.actionbarsherlock.view.MenuItem;

class BaseMenuItemClickListener implements MenuItem.OnMenuItemClickListener {

	final BaseActivity activity;

	BaseMenuItemClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		activity.confirmLeave();
		return true;
	}

}
