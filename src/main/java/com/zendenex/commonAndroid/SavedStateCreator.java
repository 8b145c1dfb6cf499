/*
 * Rebuilds a BundledSavedState from a Parcel by reading the parent state first and the Bundle
 * second, the same order writeToParcel writes them. A null parent state is replaced by
 * AbsSavedState.EMPTY_STATE, since the AbsSavedState constructor rejects null and accepts only
 * that constant in its place.
 */
package com.zendenex.commonAndroid;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

final class SavedStateCreator implements Parcelable.Creator<BundledSavedState> {

	public BundledSavedState readState(Parcel in) {
		Parcelable superState = in.readParcelable(getClass().getClassLoader());
		Bundle bundle = in.readBundle();
		return new BundledSavedState(superState != null ? superState : AbsSavedState.EMPTY_STATE, bundle);
	}

	public BundledSavedState[] newTypedArray(int size) {
		return new BundledSavedState[size];
	}

	@Override
	public BundledSavedState createFromParcel(Parcel in) {
		return readState(in);
	}

	@Override
	public BundledSavedState[] newArray(int size) {
		return newTypedArray(size);
	}
}
