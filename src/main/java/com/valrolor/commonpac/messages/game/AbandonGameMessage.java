/*
 * Game play message that adds an outcome and a player level to the play or play id held by
 * GamePlayMessage; the win and draw messages extend it.
 */
package com.valrolor.commonpac.messages.game;

import com.google.gson.annotations.Expose;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.enums.GameOutcome;
import com.valrolor.commonpac.enums.PlayerLevel;

import org.bson.types.ObjectId;

public class AbandonGameMessage extends GamePlayMessage {

	@Expose
	private GameOutcome gst;

	@Expose
	private PlayerLevel lvl;

	public AbandonGameMessage() {
		super();
	}

	public AbandonGameMessage(GamePlay play) {
		super(play);
	}

	public AbandonGameMessage(ObjectId id) {
		super(id);
	}

	/**
	 * Only this constructor sets the outcome; the others leave it null until setGst is called.
	 */
	public AbandonGameMessage(ObjectId id, GameOutcome gst) {
		super(id);
		this.gst = gst;
	}

	public GameOutcome getGst() {
		return gst;
	}

	public PlayerLevel getLvl() {
		return lvl;
	}

	public void setGst(GameOutcome gst) {
		this.gst = gst;
	}

	/**
	 * No constructor sets the level, so it stays null unless this setter is called.
	 */
	public void setLvl(PlayerLevel lvl) {
		this.lvl = lvl;
	}

}
