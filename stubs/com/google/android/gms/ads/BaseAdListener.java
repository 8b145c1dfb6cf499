// Stand-in: the ad listener of Google Mobile Ads, which AdListener extends. No ad is ever loaded, so nothing calls it.
package com.google.android.gms.ads;

public abstract class BaseAdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}
