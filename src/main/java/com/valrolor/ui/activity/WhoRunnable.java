/*
 * On the UI thread, reads the first argument as a WhoMessage and replaces the chat activity's
 * chatter list with the chatters of its room.
 */
package com.valrolor.ui.activity;

import com.valrolor.commonpac.messages.chat.WhoMessage;

class WhoRunnable implements Runnable {

	/** WhoRunnable - owner */
	final WhoListener owner;
	/** WhoRunnable - args */
	final Object[] args;

	WhoRunnable(final WhoListener p_owner, final Object[] p_args) {
		super();
		owner = p_owner;
		args = p_args;
	}

	@Override
	public void run() {
		// Throws ClassCastException if the first argument is not a WhoMessage.
		final WhoMessage message = (WhoMessage) args[0];
		owner.activity.chatterAdapter.setUsers(message.getRoom().getChatters());
	}
}
