/*
 * Selection listener whose two callbacks do nothing, for places that must pass a listener but
 * ignore selection events.
 */
package com.zendenex.commonAndroid;

import android.view.View;
import android.widget.AdapterView;

public class EmptyItemSelectedListener implements AdapterView.OnItemSelectedListener {

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
