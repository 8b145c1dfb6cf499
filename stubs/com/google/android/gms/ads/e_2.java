// Stand-in: Google Mobile Ads' AdSize under its obfuscated name.
package com.google.android.gms.ads;

public final class e_2 {

	// BANNER
	public static final e_2 a = new e_2();

	private e_2() {
	}
}
