/*
 * A task posted to the UI thread that replaces the adapter's game plays with the given data. That
 * data must be a List of GamePlay.
 */
package com.valrolor.ui.adapter;

import java.util.List;

class GamePlayUpdateTask implements Runnable {

	final GamePlayAdapter adapter;
	final Object data;
	GamePlayUpdateTask(GamePlayAdapter adapter, Object data) {
		this.adapter = adapter;
		this.data = data;
	}
	
	@Override
	public void run() {
			adapter.setGamePlays((List) data);
			adapter.notifyDataSetChanged();
	}
	
}
