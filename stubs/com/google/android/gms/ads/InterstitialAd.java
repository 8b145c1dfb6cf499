// Stand-in: Google Mobile Ads' InterstitialAd, the public name of f.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd extends f {

	public InterstitialAd(Context context) {
		super(context);
	}

	public void setAdListener(AdListener listener) {
		a(listener);
	}
}
