// Stand-in: Google Mobile Ads' AdRequest.Builder under its obfuscated name.
package com.google.android.gms.ads;

public final class d_2 {

	// build
	public c_2 a() {
		return new c_2();
	}
}
