/*
 * Module action that opens PlayActivity from the module screen through UiUtils.openActivity.
 */
package com.valrolor.ui.activity;

import com.valrolor.ui2.UiUtils;

class PlayModuleAction implements ModuleAction {

	final ChooseModuleActivity activity;

	PlayModuleAction(ChooseModuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		UiUtils.openActivity(activity, PlayActivity.class);
	}
}
