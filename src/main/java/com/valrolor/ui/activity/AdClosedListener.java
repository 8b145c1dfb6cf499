/*
 * When the interstitial ad is closed, starts loading the next one before the activity proceeds as
 * if no ad had been shown.
 */
package com.valrolor.ui.activity;

import com.valrolor.ErrorReporter;

class AdClosedListener extends com.google.android.gms.ads.BaseAdListener {

	final BaseActivity activity;

	AdClosedListener(BaseActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onAdClosed() {
		activity.loadInterstitialAd();
		ErrorReporter.proceed(activity);
	}
}
