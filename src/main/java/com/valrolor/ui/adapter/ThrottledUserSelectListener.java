/*
 * Debounces taps that select a user, using the same isRecentClick check on the last accepted time.
 * An accepted tap refreshes the adapter's rows, then shows the user in the activity's
 * TalkProfileFragment, first as a profile page and then through showUser.
 */
package com.valrolor.ui.adapter;

import android.os.SystemClock;
import android.view.View;

import com.valrolor.commonpac.beans.User;
import com.valrolor.ui2.UiUtils;
import com.valrolor.ui.fragment.talk.TalkProfileFragment;

class ThrottledUserSelectListener implements View.OnClickListener {

	private User user;

	private long lastClickTime;

	final TalkAdapter owner;

	ThrottledUserSelectListener(TalkAdapter talkAdapter, int position, User u) {
		owner = talkAdapter;
		lastClickTime = 0;
		user = u;
	}

	@Override
	public void onClick(View v) {
		if (!UiUtils.isRecentClick(lastClickTime)) {
			lastClickTime = SystemClock.elapsedRealtime();
			owner.notifyDataSetChanged();
			TalkProfileFragment profileFragment = owner.activity.getProfileFragment();
			profileFragment.showProfilePage(user);
			profileFragment.showUser(user);
		}
	}
}
