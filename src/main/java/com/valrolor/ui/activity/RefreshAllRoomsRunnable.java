package com.valrolor.ui.activity;

import com.valrolor.commonpac.beans.ChatRoom;
import com.valrolor.commonpac.messages.chat.RefreshAllRoomsMessage;
import com.valrolor.commonpac.messages.chat.WhoMessage;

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
		if (room != null) {
			final WhoMessage msg = new WhoMessage(owner.activity.currentUser.getId(), room);
			final ChatMessageSender sender = new ChatMessageSender(owner.activity);
			sender.send(msg);
		}
	}
}
