/*
 * Module action that opens TalkActivity from the module screen through UiUtils.openActivity.
 */
package com.valrolor.ui.activity;

import com.valrolor.ui2.UiUtils;

class MeetModuleAction implements ModuleAction {

	final ChooseModuleActivity activity;

	MeetModuleAction(ChooseModuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		UiUtils.openActivity(activity, TalkActivity.class);
	}
}
