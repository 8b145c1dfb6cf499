/*
 * Message carrying a set of chat rooms in its one @Expose field; the constructor leaves it null,
 * so the rooms stay unset until setRooms.
 */
package com.valrolor.commonpac.messages.chat;

import com.google.gson.annotations.Expose;
import com.valrolor.commonpac.beans.ChatRoom;
import com.valrolor.commonpac.messages.Message;

import java.util.Set;

public class RefreshAllRoomsMessage extends Message {

	@Expose
	private Set<ChatRoom> rooms;

	public RefreshAllRoomsMessage() {
		super();
	}

	public Set<ChatRoom> getRooms() {
		return rooms;
	}

	public void setRooms(Set<ChatRoom> rooms) {
		this.rooms = rooms;
	}

}
