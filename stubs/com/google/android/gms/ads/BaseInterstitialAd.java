// Stand-in: Google Mobile Ads' interstitial ad, which InterstitialAd extends. It never loads an ad, so callers go straight on.
package com.google.android.gms.ads;

import android.content.Context;

public class BaseInterstitialAd {

	private BaseAdListener listener;

	public BaseInterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(BaseAdListener listener) {
		this.listener = listener;
	}

	// there is no ad service here
	public void loadAd(AdRequest request) {
	}

	/**
	 * Always false, where the library's returns true once an ad has loaded.
	 */
	public boolean isLoaded() {
		return false;
	}

	// never loaded, so nothing to show
	public void show() {
	}
}
