// Stand-in: Google Mobile Ads' InterstitialAd under its obfuscated name. It never loads an ad, so callers go straight on.
package com.google.android.gms.ads;

import android.content.Context;

public class f {

	private a_2 listener;

	public f(Context context) {
	}

	// setAdUnitId
	public void a(String adUnitId) {
	}

	// setAdListener
	public void a(a_2 listener) {
		this.listener = listener;
	}

	// loadAd: there is no ad service here
	public void a(c_2 request) {
	}

	// isLoaded
	public boolean a() {
		return false;
	}

	// show: never loaded, so nothing to show
	public void b() {
	}
}
