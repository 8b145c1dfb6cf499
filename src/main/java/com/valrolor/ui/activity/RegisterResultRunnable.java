/*
 * Reads a create-account reply. It shows an account-already-exists dialog or tells the activity
 * that the account was created.
 */
package com.valrolor.ui.activity;

import com.valrolor.commonpac.messages.CreateAccountMessage;
import com.valrolor.connect4.R;
import com.valrolor.ui2.UiUtils;

class RegisterResultRunnable implements Runnable {

	/** RegisterResultRunnable - owner */
	final RegisterMessageListener owner;
	/** RegisterResultRunnable - args */
	final Object[] args;

	RegisterResultRunnable(final RegisterMessageListener p_owner, final Object[] p_args) {
		super();
		owner = p_owner;
		args = p_args;
	}

	@Override
	public void run() {
		final CreateAccountMessage message = (CreateAccountMessage) args[0];
		// A null user is treated as the name already being taken, and the dialog gets a null icon
		// argument. Any non-null user counts as success.
		if (message.getUsr() == null) {
			UiUtils.showOkDialogWithIconLater(owner.activity, owner.activity.getString(R.string.accountAlreadyExists), null);
		} else {
			owner.activity.onAccountCreated();
		}
	}
}
