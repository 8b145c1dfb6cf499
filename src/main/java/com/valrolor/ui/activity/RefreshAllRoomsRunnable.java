/*
 * Replaces the adapter's rooms with the set carried by a refresh-all-rooms message. If a room is
 * still selected afterwards, it then asks the server who is in that room.
 */
package com.valrolor.ui.activity;

import com.valrolor.commonpac.beans.ChatRoom;
import com.valrolor.commonpac.messages.chat.RefreshAllRoomsMessage;
import com.valrolor.connect4.R;
import com.valrolor.ui2.UiUtils;

import java.io.IOException;
import java.util.Set;

class RefreshAllRoomsRunnable implements Runnable {

	/** RefreshAllRoomsRunnable - owner */
	final RefreshAllRoomsListener owner;
	/** RefreshAllRoomsRunnable - args */
	final Object[] args;

	RefreshAllRoomsRunnable(final RefreshAllRoomsListener p_owner, final Object[] p_args) {
		super();
		owner = p_owner;
		args = p_args;
	}

	@Override
	public void run() {
		final RefreshAllRoomsMessage am = (RefreshAllRoomsMessage) args[0];
		final Set<ChatRoom> rooms = am.getRooms();
		owner.activity.roomAdapter.setRooms(rooms);
		// After refreshing, ask for Who
		final ChatRoom room = owner.activity.roomAdapter.getSelectedRoom();
		// With no selected room, no who request is sent.
		if (room != null) {
			try {
				owner.activity.chatClient.sendWho(room);
			} catch (IOException e) {
				UiUtils.showOkDialogLater(owner.activity, owner.activity.getString(R.string.serverDown));
			}
		}
	}
}
