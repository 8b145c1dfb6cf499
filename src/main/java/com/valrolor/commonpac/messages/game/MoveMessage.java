/*
 * Game play message carrying one move of type M along with either the full play or only its id,
 * depending on the constructor used.
 */
package com.valrolor.commonpac.messages.game;

import com.google.gson.annotations.Expose;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.move.Move;

import org.bson.types.ObjectId;

public class MoveMessage<M extends Move> extends GamePlayMessage {

	@Expose
	private M mov;

	/**
	 * Leaves the play, play id and move null for the setters to fill.
	 */
	public MoveMessage() {
		super();
	}

	public MoveMessage(GamePlay play, M mov) {
		super(play);
		this.mov = mov;
	}

	public MoveMessage(ObjectId id, M mov) {
		super(id);
		this.mov = mov;
	}

	public M getMov() {
		return mov;
	}

	public void setMov(M mov) {
		this.mov = mov;
	}

}
