/*
 * Opens the chat room currently selected in the room adapter, ignoring clicks that come too soon
 * after the last accepted one.
 */
package com.valrolor.ui.activity;

import android.os.SystemClock;
import android.view.View;

import com.valrolor.commonpac.beans.ChatRoom;
import com.valrolor.ui2.UiUtils;

class ChatRoomSelectClickListener implements View.OnClickListener {

	/** ChatActivity - activity */
	final ChatActivity activity;
	/** Time of the last accepted click */
	private long lastClickTime;

	ChatRoomSelectClickListener(final ChatActivity p_activity) {
		super();
		activity = p_activity;
	}

	@Override
	public void onClick(final View view) {
		if (!UiUtils.isRecentClick(lastClickTime)) {
			lastClickTime = SystemClock.elapsedRealtime();
			final int idx = activity.roomAdapter.getSelectedPosition();
			// The selected position is boxed and used as the key into the chat client's rooms. The
			// room found is passed straight to openChatRoom.
			final ChatRoom room = activity.chatClient.getRoom(Integer.valueOf(idx));
			activity.openChatRoom(room);
		}
	}
}
