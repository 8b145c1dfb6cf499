/*
 * Message carrying a game id, the plays of that game and a hash that is not exposed.
 */
package com.valrolor.commonpac.messages.game;

import com.google.gson.annotations.Expose;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.messages.Message;

import java.util.Collection;
import java.util.List;

public class RefreshGameMessage extends Message {

	private static final long serialVersionUID = -4778687253919866898L;

	@Expose
	private Integer gameId;

	@Expose
	private Collection<GamePlay> plys;

	private Integer hash;

	public RefreshGameMessage(Integer gameId) {
		super();
		this.gameId = gameId;
	}

	public Integer getGameId() {
		return gameId;
	}

	public Integer getHash() {
		return hash;
	}

	public Collection<GamePlay> getPlys() {
		return plys;
	}

	public void setHash(Integer hash) {
		this.hash = hash;
	}

	/**
	 * Accepts a List but stores it in a Collection field, keeping the caller's list reference.
	 */
	public void setPlys(List<GamePlay> plys) {
		this.plys = plys;
	}

}
