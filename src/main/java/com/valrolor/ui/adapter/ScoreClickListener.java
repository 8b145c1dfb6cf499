/*
 * A click handler that shows a user's score for one game in the activity. Clicks soon after the
 * last accepted one are ignored. Nothing is shown when the user is null or has no score for that
 * game.
 */
package com.valrolor.ui.adapter;

import android.os.SystemClock;
import android.view.View;

import com.valrolor.commonpac.beans.Score;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.enums.Game;
import com.valrolor.ui2.UiUtils;

class ScoreClickListener implements View.OnClickListener {
	private User user;
	private Game game;
	private long lastClickTime = 0;
	final GamePlayAdapter adapter;

	public ScoreClickListener(GamePlayAdapter adapter, final User user, Game game) {
		this.adapter = adapter;
		this.user = user;
		this.game = game;
	}

	@Override
	public void onClick(View view) {
		if(UiUtils.isRecentClick(lastClickTime)) {
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();
		Score score = user == null ? null : user.getScore(game);
		if(score != null) 
			adapter.activity.showScore(score, user);
	}
}
