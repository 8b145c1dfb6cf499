package com.valrolor.ui.activity;

/**
 * A choice on the module screen that opens the chat screen.
 */
class ChatModuleAction implements ModuleAction {

	final ChooseModuleActivity activity;

	ChatModuleAction(ChooseModuleActivity activity) {
		this.activity = activity;
	}

	// the same screen as the options menu's chat item
	@Override
	public void run() {
		activity.onMenuChat();
	}
}
