/*
 * Adds the room carried by a create-room message to the room list, with the current user added as
 * a chatter, then asks the server for a full room refresh.
 */
package com.valrolor.ui.activity;

import android.util.Log;

import com.valrolor.commonpac.beans.ChatRoom;
import com.valrolor.commonpac.messages.chat.CreateRoomMessage;
import com.valrolor.connect4.R;
import com.valrolor.ui2.UiUtils;

import java.io.IOException;

class CreateRoomRunnable implements Runnable {

	/** CreateRoomRunnable - owner */
	final CreateRoomMessageListener owner;
	/** CreateRoomRunnable - args */
	final Object[] args;

	CreateRoomRunnable(final CreateRoomMessageListener p_owner, final Object[] p_args) {
		super();
		owner = p_owner;
		args = p_args;
	}

	@Override
	public void run() {
		final CreateRoomMessage message = (CreateRoomMessage) args[0];
		final ChatRoom room = message.getRoom();
		String txt;
		Log.d("MainChatRoomActivity", "Adding sendCreateChat room '" + room.getName() + "'");
		// The user is added before the room goes to the adapter, so the list receives the room
		// with its creator already included.
		room.addChatter(owner.activity.currentUser);
		owner.activity.roomAdapter.addRoom(room);
		try {
			// If this refresh request fails, the room stays in the local list.
			owner.activity.chatClient.refreshAllRooms();
		} catch (IOException e) {
			// The dialog shows the can't-connect text on the first line and the server-down text
			// on the line below it.
			txt = owner.activity.getString(R.string.serverDown);
			txt = owner.activity.getString(R.string.appCantConnect) + "\n" + txt;
			UiUtils.showOkDialogLater(owner.activity, txt);
		}
	}
}
