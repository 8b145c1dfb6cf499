/*
 * Abandon-game message that also carries one move of type M.
 */
package com.valrolor.commonpac.messages.game;

import com.google.gson.annotations.Expose;
import com.valrolor.commonpac.beans.move.Move;

import org.bson.types.ObjectId;

public class DrawnMessage<M extends Move> extends AbandonGameMessage {

	@Expose
	private M move;

	public DrawnMessage() {
		super();
	}

	/**
	 * Leaves the outcome and level null; set them through the inherited setters if they are
	 * needed.
	 */
	public DrawnMessage(ObjectId id, M move) {
		super(id);
		this.move = move;
	}

	public M getMove() {
		return move;
	}

}
