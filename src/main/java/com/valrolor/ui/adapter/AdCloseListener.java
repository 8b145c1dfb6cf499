/*
 * An ad listener that reacts when the interstitial is closed. It first tells the activity, then
 * joins the game held by the GamePlayClickListener that showed the ad.
 */
package com.valrolor.ui.adapter;

import com.google.android.gms.ads.AdListener;

class AdCloseListener extends AdListener {
	final GamePlayClickListener clickListener;
	final GamePlayAdapter adapter;

	AdCloseListener(GamePlayClickListener clickListener, GamePlayAdapter adapter) {
		this.clickListener = clickListener;
		this.adapter = adapter;
	}

	@Override
	public void onAdClosed() {
		
		clickListener.adapter.activity.onInterstitialClosed();
		
		clickListener.adapter.joinGame(clickListener.gamePlay);

	}
}
