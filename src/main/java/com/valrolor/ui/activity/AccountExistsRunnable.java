/*
 * Shows the account-already-exists text in an OK dialog on the activity held by the owning
 * RegisterErrorListener.
 */
package com.valrolor.ui.activity;

import com.valrolor.commonpac.messages.CreateAccountMessage;
import com.valrolor.connect4.R;
import com.valrolor.ui2.UiUtils;

class AccountExistsRunnable implements Runnable {

	/** AccountExistsRunnable - owner */
	final RegisterErrorListener owner;
	/** AccountExistsRunnable - args */
	final Object[] args;

	AccountExistsRunnable(final RegisterErrorListener p_owner, final Object[] p_args) {
		super();
		owner = p_owner;
		args = p_args;
	}

	@Override
	public void run() {
		// The cast needs args to hold a CreateAccountMessage at index 0; an empty array or another
		// type throws before the dialog is shown.
		final CreateAccountMessage message = (CreateAccountMessage) args[0];
		UiUtils.showOkDialogLater(owner.activity, owner.activity.getString(R.string.accountAlreadyExists));
	}
}
