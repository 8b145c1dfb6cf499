// Stand-in: Google Mobile Ads' AdSize.
package com.google.android.gms.ads;

public final class AdSize {

	/**
	 * No width or height, unlike the library's BANNER, which is 320 by 50 dp.
	 */
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
