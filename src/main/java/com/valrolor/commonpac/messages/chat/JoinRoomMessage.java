/*
 * Message pairing a user with the id of a room to join; unlike most chat messages here it has
 * setters, so a handler can replace the user or room after construction.
 */
package com.valrolor.commonpac.messages.chat;

import com.google.gson.annotations.Expose;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.messages.Message;

import org.bson.types.ObjectId;

public class JoinRoomMessage extends Message {

	private static final long serialVersionUID = -1016842077047541961L;

	@Expose
	private ObjectId roomId;

	@Expose
	private User usr;

	/**
	 * The user comes first and the room id second.
	 */
	public JoinRoomMessage(User usr, ObjectId roomId) {
		super();
		this.roomId = roomId;
		this.usr = usr;
	}

	public ObjectId getRoomId() {
		return roomId;
	}

	public User getUsr() {
		return usr;
	}

	public void setRoomId(ObjectId roomId) {
		this.roomId = roomId;
	}

	public void setUsr(User usr) {
		this.usr = usr;
	}

}
