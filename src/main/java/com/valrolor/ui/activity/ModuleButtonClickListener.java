/*
 * Click listener for one module on the module screen: it runs its ModuleAction unless
 * UiUtils.isRecentClick says the last accepted click was too recent, and records each accepted
 * click's time.
 */
package com.valrolor.ui.activity;

import android.os.SystemClock;
import android.view.View;

import com.valrolor.ui2.UiUtils;

class ModuleButtonClickListener implements View.OnClickListener {

	final ChooseModuleActivity activity;

	final ModuleAction action;

	private long lastClickTime;

	ModuleButtonClickListener(ChooseModuleActivity activity, ModuleAction action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		if (!UiUtils.isRecentClick(lastClickTime)) {
			lastClickTime = SystemClock.elapsedRealtime();
			action.run();
		}
	}
}
