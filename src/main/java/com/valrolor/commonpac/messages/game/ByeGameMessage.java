/*
 * Message pairing a play id with a user id, both fixed at construction.
 */
package com.valrolor.commonpac.messages.game;

import com.google.gson.annotations.Expose;
import com.valrolor.commonpac.messages.Message;

import org.bson.types.ObjectId;

public class ByeGameMessage extends Message {

	private static final long serialVersionUID = 7485110605589370991L;

	@Expose
	private ObjectId usrId, plyId;

	/**
	 * Takes the play id first and the user id second, which is the reverse of the field
	 * declaration order.
	 */
	public ByeGameMessage(ObjectId plyId, ObjectId usrId) {
		this.usrId = usrId;
		this.plyId = plyId;
	}

	public ObjectId getPlyId() {
		return plyId;
	}

	public ObjectId getUsrId() {
		return usrId;
	}

}
