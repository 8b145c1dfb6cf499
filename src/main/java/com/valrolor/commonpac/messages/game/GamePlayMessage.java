/*
 * Base for game messages that refer to a play either as a full GamePlay object or only by its
 * ObjectId.
 */
package com.valrolor.commonpac.messages.game;

import com.google.gson.annotations.Expose;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.messages.Message;

import org.bson.types.ObjectId;

public class GamePlayMessage extends Message {

	@Expose
	private GamePlay ply;

	@Expose
	private ObjectId plyId;

	/**
	 * Each constructor sets at most one of ply and plyId and leaves the other null, so readers
	 * must check which one is present.
	 */
	public GamePlayMessage() {
		super();
	}

	public GamePlayMessage(GamePlay ply) {
		super();
		this.ply = ply;
	}

	public GamePlayMessage(ObjectId plyId) {
		super();
		this.plyId = plyId;
	}

	public GamePlay getPly() {
		return ply;
	}

	public ObjectId getPlyId() {
		return plyId;
	}

	public void setPly(GamePlay ply) {
		this.ply = ply;
	}

	public void setPlyId(ObjectId plyId) {
		this.plyId = plyId;
	}

}
