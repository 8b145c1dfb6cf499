/*
 * Runs the player manager's disconnect handler on the UI thread with a null argument array.
 */
package com.valrolor.ui.activity;

import com.valrolor.client.GameContext;

final class OnUiThreadCommandTask implements Runnable {

	final GameContext gameContext;

	OnUiThreadCommandTask(GameContext gameContext) {
		this.gameContext = gameContext;
	}

	@Override
	public void run() {
		// The cast makes null the whole varargs array rather than a single null element.
		gameContext.getPlayerManager().getDisconnectHandler()
				.handle((Object[]) null);
	}
}
