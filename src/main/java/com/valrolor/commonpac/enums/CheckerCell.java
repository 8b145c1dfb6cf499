/*
 * Checker square states: pieces and kings of two colors, plus empty and invalid squares, each tied
 * to a PlayerColor. The is-checks test the constant itself, while sameColor and differentColor
 * compare the stored color.
 */
package com.valrolor.commonpac.enums;

import com.valrolor.commonpac.ICell;

public enum CheckerCell implements ICell {

	/**
	 * INVALID and EMPTY both carry color U, so sameColor(U) is true for both of them.
	 */
	INVALID(PlayerColor.U), EMPTY(PlayerColor.U), RPIECE(PlayerColor.R), BPIECE(
			PlayerColor.B), RKING(PlayerColor.R), BKING(PlayerColor.B);

	/**
	 * TAG
	 */
	private final String TAG = this.getClass().getSimpleName();

	private PlayerColor playerColor;

	CheckerCell(PlayerColor playerColor) {
		this.playerColor = playerColor;
	}

	public boolean differentColor(PlayerColor playerColor) {
		return !this.playerColor.equals(playerColor);
	}

	public PlayerColor getColor() {
		return playerColor;
	}

	public CheckerCell getKing() {
		// Promotes by the stored color: RPIECE gives RKING and BPIECE gives BKING.
		return playerColor.isRed() ? RKING : BKING;
	}

	public boolean isBlack() {
		return equals(BPIECE) || equals(BKING);
	}

	public boolean isBlackKing() {
		return equals(BKING);
	}

	public boolean isBlackPiece() {
		return equals(BPIECE);
	}

	public boolean isEmpty() {
		return equals(EMPTY);
	}

	public boolean isInvalid() {
		return equals(INVALID);
	}

	@Override
	public boolean isRed() {
		return equals(RPIECE) || equals(RKING);
	}

	public boolean isRedKing() {
		return equals(RKING);
	}

	public boolean isRedPiece() {
		return equals(RPIECE);
	}

	public boolean sameColor(PlayerColor playerColor) {
		return this.playerColor.equals(playerColor);
	}

}
