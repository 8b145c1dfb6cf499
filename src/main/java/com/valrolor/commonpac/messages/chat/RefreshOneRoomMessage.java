/*
 * Narrows RefreshAllRoomsMessage to one room by adding a user id and a room id, both set after the
 * parent's no-argument constructor runs.
 */
package com.valrolor.commonpac.messages.chat;

import com.google.gson.annotations.Expose;

import org.bson.types.ObjectId;

public class RefreshOneRoomMessage extends RefreshAllRoomsMessage {
	private static final long serialVersionUID = 4596862379536554108L;

	@Expose
	private ObjectId usrId, roomId;

	public RefreshOneRoomMessage(ObjectId usrId, ObjectId roomId) {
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
