/*
 * Abandon-game message that also carries a move of type M.
 */
package com.valrolor.commonpac.messages.game;

import com.google.gson.annotations.Expose;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.move.Move;
import com.valrolor.commonpac.enums.GameOutcome;

import org.bson.types.ObjectId;

public class WinMessage<M extends Move> extends AbandonGameMessage {

	@Expose
	private M mov;

	public WinMessage() {
		super();
	}

	public WinMessage(GamePlay play, M mov) {
		super(play);
		this.mov = mov;
	}

	/**
	 * Sets the outcome through setGst because the field is private to AbandonGameMessage; the
	 * level stays null.
	 */
	public WinMessage(ObjectId id, M mov, GameOutcome outcome) {
		super(id);
		this.mov = mov;
		setGst(outcome);
	}

	public M getMov() {
		return mov;
	}

}
