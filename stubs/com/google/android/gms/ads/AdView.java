// Stand-in: Google Mobile Ads' banner view; it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize size) {
	}

	/**
	 * This stub's loadAd requests nothing, unlike the real AdView, which fetches an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
