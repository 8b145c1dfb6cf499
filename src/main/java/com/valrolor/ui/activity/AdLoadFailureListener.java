/*
 * Reacts to an ad that failed to load by building a new banner-sized ad view for the app's ad unit
 * id and requesting an ad into it.
 */
package com.valrolor.ui.activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.valrolor.connect4.R;

class AdLoadFailureListener extends com.google.android.gms.ads.BaseAdListener {

	final BaseAppActivity activity;

	AdLoadFailureListener(BaseAppActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onAdFailedToLoad(int errorCode) {

		// The error code is not inspected, so every failure takes this same path.
		String publisherId = activity.getString(R.string.AD_MOB_PUBLISHER_ID);

		AdView adView = new AdView(activity);

		adView.setAdUnitId(publisherId);

		adView.setAdSize(AdSize.BANNER);

		adView.loadAd(new AdRequest.Builder().build());

	}
}
