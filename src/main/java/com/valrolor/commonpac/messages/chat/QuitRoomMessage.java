/*
 * Message naming a user and a room only by their ids, both fixed in the constructor with no
 * setters.
 */
package com.valrolor.commonpac.messages.chat;

import com.google.gson.annotations.Expose;
import com.valrolor.commonpac.messages.Message;

import org.bson.types.ObjectId;

public class QuitRoomMessage extends Message {
	private static final long serialVersionUID = 3308998349983877281L;

	@Expose
	private ObjectId usrId, roomId;

	/**
	 * The user id comes first and the room id second.
	 */
	public QuitRoomMessage(ObjectId usrId, ObjectId roomId) {
		super();
		this.usrId = usrId;
		this.roomId = roomId;
	}

	public ObjectId getRoomId() {
		return roomId;
	}

	public ObjectId getUsrId() {
		return usrId;
	}

}
