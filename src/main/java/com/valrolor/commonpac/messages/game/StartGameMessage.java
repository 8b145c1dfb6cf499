package com.valrolor.commonpac.messages.game;

import com.google.gson.annotations.Expose;
import com.valrolor.commonpac.beans.GamePlay;

import java.util.List;

import org.bson.types.ObjectId;

public class StartGameMessage extends GamePlayMessage {

	// the layout hints of the game (crazy fruit: where the fruits are)
	@Expose
	private List<Integer> info;

	public StartGameMessage(ObjectId plyId) {
		super(plyId);
	}

	public StartGameMessage(GamePlay ply) {
		super(ply);
	}

	/**
	 * info is null unless setInfo is called, since neither constructor sets it, so readers must
	 * allow for null.
	 */
	public List<Integer> getInfo() {
		return info;
	}

	public void setInfo(List<Integer> info) {
		this.info = info;
	}

}
