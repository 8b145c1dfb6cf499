/*
 * Debounced click handler that asks the server to create a chat room named from the current user's
 * name plus a suffix from generateRandomSuffix.
 */
package com.valrolor.ui.activity;

import android.os.SystemClock;
import android.view.View;

import com.valrolor.connect4.R;
import com.valrolor.ui2.UiUtils;

import java.io.IOException;

class CreateRoomClickListener implements View.OnClickListener {

	/** ChatActivity - activity */
	final ChatActivity activity;
	/** Time of the last accepted click */
	private long lastClickTime;

	CreateRoomClickListener(final ChatActivity p_activity) {
		super();
		activity = p_activity;
	}

	@Override
	public void onClick(final View view) {
		if (!UiUtils.isRecentClick(lastClickTime)) {
			lastClickTime = SystemClock.elapsedRealtime();
			// Each accepted click builds a new name from the user name.
			final String roomName = activity.generateRandomSuffix(activity.currentUser.getUname());
			try {
				activity.chatClient.createRoom(roomName);
			} catch (IOException e) {
				UiUtils.showOkDialogLater(activity, activity.getString(R.string.serverDown));
			}
		}
	}
}
