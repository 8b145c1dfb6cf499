// Stand-in: Google Mobile Ads' AdRequest under its obfuscated name; it carries nothing.
package com.google.android.gms.ads;

public final class c_2 {

	c_2() {
	}
}
