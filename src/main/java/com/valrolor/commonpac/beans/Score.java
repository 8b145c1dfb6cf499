/*
 * Per-game statistics for a user: a score value plus counts of plays, wins and losses, with draws
 * derived rather than stored. incPlays only counts a play, so a win needs incPlays and incWon
 * together. A play recorded with neither incWon nor incLost shows up as a draw.
 */
package com.valrolor.commonpac.beans;

import com.google.gson.annotations.Expose;
import com.valrolor.commonpac.enums.Game;

import java.io.Serializable;

public class Score implements Serializable {
	private static final int INITIAL_SCORE = 0;

	@Expose
	private int score = INITIAL_SCORE;
	@Expose
	private int plys = 0;
	@Expose
	private int won = 0;
	@Expose
	private int lost = 0;
	@Expose
	private Game game;

	public Score() {
		super();
	}

	public Score(Game game) {
		this();
		this.game = game;
	}

	/**
	 * Example: 10 plays, 4 won and 3 lost give 3 drawn.
	 */
	public int getDrawn() {
		return this.plys - this.won - this.lost;
	}

	public Game getGame() {
		return game;
	}

	public Integer getLost() {
		return lost;
	}

	public Integer getPlys() {
		return plys;
	}

	public int getScore() {
		return score;
	}

	/**
	 * Returns 100 when no play is recorded. Otherwise it truncates, so 2 wins in 3 plays gives 66.
	 */
	public Integer getWinPercentage() {
		Integer winPerctg = 100;
		if (this.plys != 0) {
			winPerctg = (int)(((float)this.won / this.plys) * 100);
		}
		return winPerctg;
	}

	public Integer getWon() {
		return won;
	}

	public void incLost() {
		lost++;
	}

	public void incPlays() {
		plys++;
	}

	public void incWon() {
		won++;
	}

	public void setGame(Game game) {
		this.game = game;
	}

	public void setLost(Integer lost) {
		this.lost = lost;
	}

	public void setPlys(Integer plys) {
		this.plys = plys;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setWon(Integer won) {
		this.won = won;
	}

	@Override
	public String toString() {
		return "Score: " + this.score + " Game:" + game
			+ " Game#: " + plys
			+ " Won:" + won
			+ " Lost:" + lost;
	}
}
