/*
 * Message carrying only a game id, fixed at construction; it is a boxed Integer, so it may be
 * null.
 */
package com.valrolor.commonpac.messages.game;

import com.google.gson.annotations.Expose;
import com.valrolor.commonpac.messages.Message;

public class CreateGameMessage extends Message {

	private static final long serialVersionUID = 8147990664659793675L;

	@Expose
	private Integer gameId;

	public CreateGameMessage(Integer gameId) {
		super();
		this.gameId = gameId;
	}

	public Integer getGameId() {
		return gameId;
	}

}
