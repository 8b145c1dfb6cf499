/*
 * Replaces the adapter's rooms with the set carried by a rooms-updated response, which arrives as
 * a RefreshAllRoomsMessage.
 */
package com.valrolor.ui.activity;

import com.valrolor.commonpac.beans.ChatRoom;
import com.valrolor.commonpac.messages.chat.RefreshAllRoomsMessage;

import java.util.Set;

class RoomsUpdatedRunnable implements Runnable {

	/** RoomsUpdatedRunnable - owner */
	final RoomsUpdatedListener owner;
	/** RoomsUpdatedRunnable - args */
	final Object[] args;

	RoomsUpdatedRunnable(final RoomsUpdatedListener p_owner, final Object[] p_args) {
		super();
		owner = p_owner;
		args = p_args;
	}

	@Override
	public void run() {
		final RefreshAllRoomsMessage am = (RefreshAllRoomsMessage) args[0];
		final Set<ChatRoom> rooms = am.getRooms();
		// Unlike RefreshAllRoomsRunnable, this does not send a who request for the selected room
		// afterwards.
		owner.activity.roomAdapter.setRooms(rooms);
	}
}
