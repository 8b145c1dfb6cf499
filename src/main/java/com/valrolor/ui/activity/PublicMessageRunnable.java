/*
 * Runs on the UI thread and adds one line to the chat room's message list: the sender's name, a
 * colon and the text.
 */
package com.valrolor.ui.activity;

import com.valrolor.commonpac.messages.chat.PublicMessage;

class PublicMessageRunnable implements Runnable {

	/** PublicMessageRunnable - owner */
	final PublicMessageListener owner;
	/** PublicMessageRunnable - args */
	final Object[] args;

	PublicMessageRunnable(final PublicMessageListener p_owner, final Object[] p_args) {
		super();
		owner = p_owner;
		args = p_args;
	}

	@Override
	public void run() {
		// Only the first argument is read, and it must be a PublicMessage or the cast throws.
		final PublicMessage message = (PublicMessage) args[0];
		owner.activity.messageAdapter.add(message.getUsr().getUname() + ": " + message.getMsg());
	}
}
