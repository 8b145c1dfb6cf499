/*
 * Click listener that calls InteractWithUsActivity.sendFeedback, ignoring any click
 * UiUtils.isRecentClick reports as too soon after the last accepted one; only accepted clicks
 * update the stored time, which starts at zero.
 */
package com.valrolor.ui.activity;

import android.os.SystemClock;
import android.view.View;

import com.valrolor.ui2.UiUtils;

class FeedbackClickListener implements View.OnClickListener {

	/** InteractWithUsActivity - activity */
	final InteractWithUsActivity activity;
	/** Time of the last accepted click */
	private long lastClickTime;

	FeedbackClickListener(final InteractWithUsActivity p_activity) {
		super();
		activity = p_activity;
	}

	@Override
	public void onClick(final View view) {
		if (!UiUtils.isRecentClick(lastClickTime)) {
			lastClickTime = SystemClock.elapsedRealtime();
			activity.sendFeedback();
		}
	}
}
