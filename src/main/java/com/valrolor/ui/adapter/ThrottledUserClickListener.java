/*
 * Debounces taps on a user entry: a tap reaches the owning adapter's activity through
 * onUserClicked only when UiUtils.isRecentClick finds the last accepted tap not recent, and its
 * time is then stored.
 */
package com.valrolor.ui.adapter;

import android.os.SystemClock;
import android.view.View;

import com.valrolor.commonpac.beans.User;
import com.valrolor.ui2.UiUtils;

class ThrottledUserClickListener implements View.OnClickListener {

	private long lastClickTime;

	private User user;

	final TalkAdapter owner;

	ThrottledUserClickListener(TalkAdapter talkAdapter, int position, User u) {
		owner = talkAdapter;
		lastClickTime = 0;
		user = u;
	}

	@Override
	public void onClick(View v) {
		if (!UiUtils.isRecentClick(lastClickTime)) {
			lastClickTime = SystemClock.elapsedRealtime();

			owner.activity.onUserClicked(user);
		}
	}
}
