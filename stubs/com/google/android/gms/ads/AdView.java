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

	// setAdUnitId
	public void a(String adUnitId) {
	}

	// setAdSize
	public void a(e_2 size) {
	}

	// loadAd
	public void a(c_2 request) {
	}
}
