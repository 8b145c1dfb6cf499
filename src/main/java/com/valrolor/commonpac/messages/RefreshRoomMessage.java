/*
 * Refresh payload that names a user and a room by their BSON ObjectId values, both marked @Expose.
 */
package com.valrolor.commonpac.messages;

import com.google.gson.annotations.Expose;

import org.bson.types.ObjectId;

public class RefreshRoomMessage extends RefreshMessage {
    private static final long serialVersionUID = 695412799373145197L;

    @Expose
    private ObjectId usrId;
    @Expose
    private ObjectId roomId;

    public RefreshRoomMessage(ObjectId usrId, ObjectId roomId) {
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
