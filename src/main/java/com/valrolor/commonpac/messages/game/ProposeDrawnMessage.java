package com.valrolor.commonpac.messages.game;

import com.google.gson.annotations.Expose;

import org.bson.types.ObjectId;

public class ProposeDrawnMessage extends GamePlayMessage {

	// whether the red player proposed (or refused) the draw
	@Expose
	private boolean red;

	/**
	 * plyId goes to GamePlayMessage. red is fixed here, with no setter.
	 */
	public ProposeDrawnMessage(ObjectId plyId, boolean red) {
		super(plyId);
		this.red = red;
	}

	public boolean isRed() {
		return red;
	}

}
