/*
 * Message carrying one chat room, set at construction and exposed to Gson through @Expose; there
 * is no setter.
 */
package com.valrolor.commonpac.messages.chat;

import com.google.gson.annotations.Expose;
import com.valrolor.commonpac.beans.ChatRoom;
import com.valrolor.commonpac.messages.Message;

public class CreateRoomMessage extends Message {

	@Expose
	private ChatRoom room;

	public CreateRoomMessage(ChatRoom room) {
		super();
		this.room = room;
	}

	public ChatRoom getRoom() {
		return room;
	}

}
