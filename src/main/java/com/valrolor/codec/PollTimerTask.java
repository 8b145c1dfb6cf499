/*
 * Runs on each PollTimer tick and asks the GamePlayController to refresh its games unless the
 * timer is paused.
 */
package com.valrolor.codec;

import com.valrolor.boardgame.GamePlayController;

class PollTimerTask implements Runnable {
	final PollTimer owner;
	private GamePlayController target;

	public PollTimerTask(PollTimer owner, GamePlayController target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public void run() {
		if (!this.owner.paused){
			target.refreshGames();
		}
	}
}
