package com.valrolor.ui.activity;

// The module's text runs the same action as its image
class ModuleTextClickListener extends ModuleButtonClickListener {

	/**
	 * Each instance keeps its own lastClickTime, so a text tap and an image tap are debounced
	 * separately.
	 */
	ModuleTextClickListener(ChooseModuleActivity activity, ModuleAction action) {
		super(activity, action);
	}
}
