/*
 * Message carrying the id of a single game play; the id is set in the constructor and can be
 * replaced later through the setter.
 */
package com.valrolor.commonpac.messages.game;

import com.google.gson.annotations.Expose;
import com.valrolor.commonpac.messages.Message;

import org.bson.types.ObjectId;

public class DeleteGamePlayMessage extends Message {

	private static final long serialVersionUID = 3131324597938298939L;

	@Expose
	private ObjectId plyId;

	public DeleteGamePlayMessage(ObjectId plyId) {
		super();
		this.plyId = plyId;
	}

	public ObjectId getPlyId() {
		return plyId;
	}

	public void setPlyId(ObjectId plyId) {
		this.plyId = plyId;
	}

}
