package com.valrolor.ui.activity;

import com.valrolor.client.GameContext;

final class OnUiThreadCommandTask implements Runnable {

	final GameContext callback;

	OnUiThreadCommandTask(GameContext callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.getPlayerManager().getDisconnectHandler()
				.handle((Object[]) null);
	}
}
