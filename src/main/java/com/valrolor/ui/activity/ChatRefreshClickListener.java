/*
 * Click handler that asks the chat client to refresh every room, ignoring clicks that
 * UiUtils.isRecentClick judges too close to the last accepted one.
 */
package com.valrolor.ui.activity;

import android.os.SystemClock;
import android.view.View;

import com.valrolor.connect4.R;
import com.valrolor.ui2.UiUtils;

import java.io.IOException;

class ChatRefreshClickListener implements View.OnClickListener {

	/** ChatActivity - activity */
	final ChatActivity activity;
	/** Time of the last accepted click */
	private long lastClickTime;

	ChatRefreshClickListener(final ChatActivity p_activity) {
		super();
		activity = p_activity;
	}

	@Override
	public void onClick(final View view) {
		if (!UiUtils.isRecentClick(lastClickTime)) {
			// The time is stored before the request, so a click counts as accepted even when the
			// request then fails.
			lastClickTime = SystemClock.elapsedRealtime();
			try {
				activity.chatClient.refreshAllRooms();
			} catch (IOException e) {
				UiUtils.showOkDialogLater(activity, activity.getString(R.string.serverDown));
			}
		}
	}
}
