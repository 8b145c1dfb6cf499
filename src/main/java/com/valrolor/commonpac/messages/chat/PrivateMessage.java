/*
 * Message from a sender to one target within a room, carrying the sender, the target id, the room
 * id and the text.
 */
package com.valrolor.commonpac.messages.chat;

import com.google.gson.annotations.Expose;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.messages.Message;

import org.bson.types.ObjectId;

public class PrivateMessage extends Message {

	private static final long serialVersionUID = 4918316046400934466L;

	@Expose
	private User usr;

	@Expose
	private ObjectId tgtId;

	@Expose
	private ObjectId roomId;

	@Expose
	private String msg;

	/**
	 * The order is sender, target id, room id, text; swapping the two ObjectId arguments still
	 * compiles but mixes up target and room.
	 */
	public PrivateMessage(User usr, ObjectId tgtId, ObjectId roomId, String msg) {
		super();
		this.usr = usr;
		this.tgtId = tgtId;
		this.roomId = roomId;
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}

	public ObjectId getRoomId() {
		return roomId;
	}

	public ObjectId getTgtId() {
		return tgtId;
	}

	public User getUsr() {
		return usr;
	}

	/**
	 * Only the sender can be replaced; target, room and text keep their constructor values.
	 */
	public void setUsr(User usr) {
		this.usr = usr;
	}

}
