/*
 * Connect-four cell states with a display character; only R, B and E get a PlayerColor, so P and G
 * keep a null color.
 */
package com.valrolor.commonpac.enums;

import com.valrolor.commonpac.ICell;

public enum Connect4Cell implements ICell {

	R('X', PlayerColor.R), B('O', PlayerColor.B), P('P'), G('G'), E(' ', PlayerColor.U);

	private char val;

	private PlayerColor color;

	private Connect4Cell(char val) {
		this.val = val;
	}

	private Connect4Cell(char val, PlayerColor color) {
		this.val = val;
		this.color = color;
	}

	public char getVal() {
		return val;
	}

	public boolean isBlack() {
		return equals(B);
	}

	public boolean isEmpty() {
		return equals(E);
	}

	public boolean isGray() {
		return equals(G);
	}

	public boolean isPink() {
		return equals(P);
	}

	@Override
	public boolean isRed() {
		// Only R is red; every other constant, empty included, answers false.
		return equals(R);
	}
}
