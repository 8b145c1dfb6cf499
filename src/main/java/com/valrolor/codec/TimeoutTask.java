/*
 * Runs when a DelayedTimer expires and abandons the current game; on IOException it sends
 * PLAY_TIMEOUT, then rethrows.
 */
package com.valrolor.codec;

import com.valrolor.commonpac.enums.Command;

import java.io.IOException;

class TimeoutTask implements Runnable {
	final DelayedTimer owner;

	TimeoutTask(DelayedTimer owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			this.owner.session.getGameManager().abandonCurrentGame();
		} catch (IOException e) {
			this.owner.session.getCommandHandler().onCommand(Command.PLAY_TIMEOUT);
			throw new RuntimeException(e);
		}
	}
}
