/*
 * Game play message built from a play id; it adds a taken flag that stays false until setTaken is
 * called.
 */
package com.valrolor.commonpac.messages.game;

import com.google.gson.annotations.Expose;

import org.bson.types.ObjectId;

public class JoinGameMessage extends GamePlayMessage {

	@Expose
	private boolean taken;

	public JoinGameMessage(ObjectId id) {
		super(id);
	}

	public boolean isTaken() {
		return taken;
	}

	public void setTaken(boolean taken) {
		this.taken = taken;
	}

}
