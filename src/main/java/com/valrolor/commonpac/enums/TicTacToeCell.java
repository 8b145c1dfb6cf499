package com.valrolor.commonpac.enums;

import com.valrolor.commonpac.ICell;

/**
 * INVALID and EMPTY both carry PlayerColor.U, so checks by color cannot tell them apart.
 */
public enum TicTacToeCell implements ICell {
	// "enum" type constants
	R(PlayerColor.R), B(PlayerColor.B), INVALID(PlayerColor.U), EMPTY(PlayerColor.U);

	private final String TAG = getClass().getSimpleName();
	private PlayerColor playerColor;

	private TicTacToeCell(PlayerColor playerColor) {
		this.playerColor = playerColor;
	}
	/**
	 * Matches the constant name, since toString is not overridden; null input throws
	 * NullPointerException.
	 */
	public static TicTacToeCell get(String toString) {
		for (TicTacToeCell t : TicTacToeCell.values()) {
			if (toString.equals(t.toString())) {
				return t;
			}
		}
		return null;
	}
	/**
	 * U maps to EMPTY, never INVALID; a null color throws NullPointerException in the switch.
	 */
	public static TicTacToeCell getCell(PlayerColor color) {
		TicTacToeCell c = null;
		switch (color) {
		case R:
			c = R;
			break;
		case B:
			c = B;
			break;
		case U:
			c = EMPTY;
			break;
		}
		return c;
	}
	public PlayerColor getPlayerColor() {
		return playerColor;
	}
	public String getText() {
		// R shows "X", B shows "O", and every other cell shows an empty string.
		return R.equals(this) ? "X" : B.equals(this) ? "O" : INVALID.equals(this) ? "" : EMPTY.equals(this) ? "": "";
	}
	public boolean isBlack() {
		return equals(B);
	}
	/**
	 * True if {@link TicTacToeCell} is {@link TicTacToeCell#EMPTY}
	 * 
	 * @return boolean
	 */
	public boolean isEmpty() {
		return equals(EMPTY);
	}
	public boolean isInvalid() {
		return equals(INVALID);
	}
	/**
	 * Check whether this cell is {@link TicTacToeCell#R}
	 * 
	 * @return true if RED, false otherwise
	 */
	@Override
	public boolean isRed() {
		return equals(R);
	}
	/**
	 * Check with PlayerColor color is same color
	 * 
	 * @param color {@link PlayerColor}
	 * @return true if {@link PlayerColor} are the same, false otherwise
	 */
	public boolean sameColor(PlayerColor color) {
		return playerColor.equals(color);
	}
	/**
	 * Check with TicTacToeCell is same color; a non-red cell is compared as black
	 * 
	 * @param cell {@link TicTacToeCell}
	 * @return true if both are red, or if this is not red and the other is black
	 */
	public boolean sameColor(TicTacToeCell cell) {
		// Two EMPTY cells give false here, whereas sameColor(PlayerColor) matches them on U.
		return isRed() ? cell.isRed() : cell.isBlack();
	}
}
