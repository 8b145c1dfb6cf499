/*
 * Carries a view's superclass saved state and a Bundle of extra values through a Parcel. The
 * superclass writes its part first and the Bundle follows, which matches the order
 * SavedStateCreator reads them back.
 */
package com.zendenex.commonAndroid;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

public class BundledSavedState extends AbsSavedState {
	public final Parcelable superState;
	public final Bundle bundle;

	public BundledSavedState(Parcelable superState, Bundle bundle) {
		super(superState);
		this.superState = superState;
		this.bundle = bundle;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeBundle(bundle);
	}

	public static final Parcelable.Creator<BundledSavedState> CREATOR = new SavedStateCreator();
}
