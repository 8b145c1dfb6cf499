/*
 * Message sending text from a user to a whole room, holding the sender, the room id and the text.
 */
package com.valrolor.commonpac.messages.chat;

import com.google.gson.annotations.Expose;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.messages.Message;

import org.bson.types.ObjectId;

public class PublicMessage extends Message {

	private static final long serialVersionUID = 9107676317816739573L;

	@Expose
	private User usr;

	@Expose
	private ObjectId roomId;

	@Expose
	private String msg;

	public PublicMessage(User usr, ObjectId roomId, String msg) {
		super();
		this.usr = usr;
		this.roomId = roomId;
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}

	public ObjectId getRoomId() {
		return roomId;
	}

	public User getUsr() {
		return usr;
	}

	/**
	 * Only the sender can be replaced after construction; room and text keep their constructor
	 * values.
	 */
	public void setUsr(User usr) {
		this.usr = usr;
	}

}
