/*
 * Message holding the name of a chatter who left and the id of the room they left; both values are
 * set once by the constructor, and there are no setters.
 */
package com.valrolor.commonpac.messages.chat;

import com.google.gson.annotations.Expose;
import com.valrolor.commonpac.messages.Message;

import org.bson.types.ObjectId;

public class ChatterLeftRoomMessage extends Message {

	private static final long serialVersionUID = -7169492047802761759L;

	@Expose
	private String name;

	@Expose
	private ObjectId roomId;

	public ChatterLeftRoomMessage(String name, ObjectId roomId) {
		super();
		this.name = name;
		this.roomId = roomId;
	}

	public String getName() {
		return name;
	}

	public ObjectId getRoomId() {
		return roomId;
	}

}
