package com.valrolor.ui.activity;

/** What choosing a module on the module screen does. */
interface ModuleAction {

	/**
	 * Called from ModuleButtonClickListener's onClick, only after its repeat-click check passes.
	 */
	void run();
}
