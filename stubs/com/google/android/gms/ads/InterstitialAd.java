// Stand-in: Google Mobile Ads' InterstitialAd, the public name of BaseInterstitialAd.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd extends BaseInterstitialAd {

	public InterstitialAd(Context context) {
		super(context);
	}
}
