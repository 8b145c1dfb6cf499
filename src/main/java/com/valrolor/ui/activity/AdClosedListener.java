package com.valrolor.ui.activity;

import com.valrolor.ErrorReporter;

class AdClosedListener extends com.google.android.gms.ads.a_2 {

	final BaseActivity activity;

	AdClosedListener(BaseActivity activity) {

		this.activity = activity;

	}

	@Override
	public void c() {
		activity.loadInterstitialAd();
		ErrorReporter.proceed(activity);
	}
}
