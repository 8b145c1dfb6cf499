/*
 * When the ServerTimeout countdown runs out, passes the command last given to setCommand to the
 * session's command handler.
 */
package com.valrolor.codec;

import com.valrolor.commonpac.enums.Command;

class ServerTimeoutTask implements Runnable {
	final ServerTimeout owner;
	private Command command;

	public ServerTimeoutTask(ServerTimeout owner) {
		this.owner = owner;
	}

	public void setCommand(Command command) {
		this.command = command;
	}

	@Override
	public void run() {
		this.owner.session.getCommandHandler().onCommand(command);
	}
}
