/*
 * Holds a list of integers and implements Serializable directly instead of extending Message.
 */
package com.valrolor.commonpac.messages.game;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class LoseGameMessage implements Serializable {

	private static final long serialVersionUID = 3318763389218346749L;

	@Expose
	private List<Integer> mov;

	/**
	 * Stores the given list itself, so later changes to that list show up through getMov.
	 */
	public LoseGameMessage(List mov) {
		super();
		this.mov = mov;
	}

	public List<Integer> getMov() {
		return mov;
	}

	public void setMov(List<Integer> mov) {
		this.mov = mov;
	}

}
