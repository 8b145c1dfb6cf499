/*
 * Removes each room listed in a room-no-longer-exists message from the chat activity's room
 * adapter.
 */
package com.valrolor.ui.activity;

import com.valrolor.commonpac.beans.ChatRoom;
import com.valrolor.commonpac.messages.chat.RoomNoLongerExistsMessage;

class RoomNoLongerExistsRunnable implements Runnable {

	/** RoomNoLongerExistsRunnable - owner */
	final ChatMessageListener owner;
	/** RoomNoLongerExistsRunnable - args */
	final Object[] args;

	RoomNoLongerExistsRunnable(final ChatMessageListener p_owner, final Object[] p_args) {
		super();
		owner = p_owner;
		args = p_args;
	}

	@Override
	public void run() {
		final RoomNoLongerExistsMessage message = (RoomNoLongerExistsMessage) args[0];
		// Rooms are removed one at a time in the order the message returns them. An empty
		// collection leaves the adapter unchanged.
		for (ChatRoom room : message.getRooms()) {
			owner.activity.roomAdapter.remove(room);
		}
	}
}
