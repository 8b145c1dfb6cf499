/*
 * The click handler for a game row's play button. After a recent-click guard, it shows a loaded
 * interstitial when the user lacks enough credits, counts it, and leaves the join to
 * AdCloseListener. In every other case it joins the game at once through the adapter.
 */
package com.valrolor.ui.adapter;

import android.os.SystemClock;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.ui2.UiUtils;

class GamePlayClickListener implements View.OnClickListener {
	private long lastClickTime = 0;
	final GamePlayAdapter adapter;
	GamePlay gamePlay;

	GamePlayClickListener(GamePlayAdapter adapter, GamePlay gamePlay) {
		this.adapter = adapter;
		this.gamePlay = gamePlay;
	}
	
	@Override
	public void onClick(View view) {
		// lastClickTime starts at 0, so a first click is never treated as recent. The time is
		// recorded only for clicks that pass the guard.
		if(UiUtils.isRecentClick(lastClickTime)) {
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();
		
		
		InterstitialAd interstitial = adapter.activity.getInterstitialAd();
		
		boolean showInterstitial = !adapter.activity.hasEnoughCredits() && interstitial.isLoaded();

		if(showInterstitial) {
			AdListener listener = new AdCloseListener(this, adapter);
			// The listener is set before show, so the close callback joins this listener's game.
			interstitial.setAdListener(listener);
			interstitial.show();
			adapter.context.incrementInterstitialCount();
			// the game is joined by AdCloseListener once the ad is closed
		} else {
			adapter.joinGame(gamePlay);
		}

	}

}
