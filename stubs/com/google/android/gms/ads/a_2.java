// Stand-in: the ad listener of Google Mobile Ads under its obfuscated name. No ad is ever loaded, so nothing calls it.
package com.google.android.gms.ads;

public abstract class a_2 {

	// onAdLoaded
	public void a() {
	}

	// onAdFailedToLoad
	public void a(int errorCode) {
	}

	// onAdOpened
	public void b() {
	}

	// onAdClosed
	public void c() {
	}

	// onAdLeftApplication
	public void d() {
	}
}
