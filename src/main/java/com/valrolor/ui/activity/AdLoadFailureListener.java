package com.valrolor.ui.activity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.valrolor.connect4.R;

class AdLoadFailureListener extends com.google.android.gms.ads.a_2 {

	final BaseAppActivity activity;

	AdLoadFailureListener(BaseAppActivity activity) {

		this.activity = activity;

	}

	@Override
	public void a(int errorCode) {

		String publisherId = activity.getString(R.string.AD_MOB_PUBLISHER_ID);

		AdView adView = new AdView(activity);

		adView.a(publisherId);

		adView.a(e_2.a);

		adView.a(new d_2().a());

	}
}
