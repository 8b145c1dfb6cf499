/*
 * Message carrying a chat room and, optionally, the id of the user asking about it.
 */
package com.valrolor.commonpac.messages.chat;

import com.google.gson.annotations.Expose;
import com.valrolor.commonpac.beans.ChatRoom;
import com.valrolor.commonpac.messages.Message;

import org.bson.types.ObjectId;

public class WhoMessage extends Message {

	private static final long serialVersionUID = -2864353615000689728L;

	@Expose
	private ObjectId usrId;

	@Expose
	private ChatRoom room;

	/**
	 * Leaves usrId null; use the two-argument form when the requesting user must be known.
	 */
	public WhoMessage(ChatRoom room) {
		super();
		this.room = room;
	}

	public WhoMessage(ObjectId usrId, ChatRoom room) {
		// Delegates to the one-argument constructor so the room is assigned in one place.
		this(room);
		this.usrId = usrId;
	}

	public ChatRoom getRoom() {
		return room;
	}

	public ObjectId getUsrId() {
		return usrId;
	}

	public void setRoom(ChatRoom room) {
		this.room = room;
	}

}
