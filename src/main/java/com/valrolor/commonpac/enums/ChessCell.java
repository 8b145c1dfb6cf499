/*
 * Chess square contents, each with a short text code and a PlayerColor; white pieces use color R.
 * Ordinals run EMPTY, then six white pieces, then six black pieces in the same order, and the
 * color switches rely on that fixed offset between matching pieces.
 */
package com.valrolor.commonpac.enums;

import com.valrolor.commonpac.ICell;

/**
 * Cell occupancy
 * 
 */
public enum ChessCell implements ICell {
	EMPTY("E", PlayerColor.U), WKING("WK", PlayerColor.R), WQUEEN("WQ", PlayerColor.R), WROOK("WR",
			PlayerColor.R), WBISHOP("WB", PlayerColor.R), WKNIGHT("WN", PlayerColor.R), WPAWN("WP",
			PlayerColor.R), BKING("BK", PlayerColor.B), BQUEEN("BQ", PlayerColor.B), BROOK("BR",
			PlayerColor.B), BBISHOP("BB", PlayerColor.B), BKNIGHT("BN", PlayerColor.B), BPAWN("BP",
			PlayerColor.B);

	/**
	 * Static method
	 * 
	 * @param i
	 *            0,...
	 * @return EMPTY ... BPAWN
	 */
	public static ChessCell get(int i) {
		// Indexes by ordinal; an index outside 0 to 12 throws ArrayIndexOutOfBoundsException.
		return values()[i];
	}

	public static final int makeBlack(int i) {
		// The offset is BKING minus WKING, 7 - 1 = 6: makeBlack(3) for WROOK gives 9 for BROOK,
		// while 0 and anything from 7 upward come back unchanged.
		return (i <= EMPTY.ordinal() || i >= BKING.ordinal() ? i :
		// WKING..WPAWN -> BKING..BPAWN
				i + (BKING.ordinal() - WKING.ordinal()));
	}

	public static final int makeWhite(int i) {
		// Example: makeWhite(9) gives 3, and values below 7, EMPTY included, stay as they are.
		return (i < BKING.ordinal() ? i :
		// BKING..BPAWN -> WKING..WPAWN
				i - (BKING.ordinal() - WKING.ordinal()));
	}

	private String val;

	private PlayerColor color;

	private ChessCell(String val, PlayerColor color) {
		this.val = val;
		this.color = color;
	}

	public PlayerColor getColor() {
		return color;
	}

	public String getVal() {
		return val;
	}

	public boolean isBKing() {
		return equals(BKING);
	}

	public boolean isBlack() {
		return PlayerColor.B.equals(color);
	}

	public boolean isEmpty() {
		return equals(EMPTY);
	}

	public boolean isRKing() {
		return equals(WKING);
	}

	@Override
	public boolean isRed() {
		return PlayerColor.R.equals(color);
	}

	/**
	 * from WKING..WPAWN -> BKING..BPAWN
	 * 
	 * @return
	 */
	public final ChessCell makeBlack() {
		return (ordinal() <= EMPTY.ordinal() || ordinal() >= BKING.ordinal() ? this
				:
				// WKING..WPAWN -> BKING..BPAWN
				get(ordinal() + (BKING.ordinal() - WKING.ordinal())));
	}

	/**
	 * Sets a piece to white: BKING..BPAWN -> WKING..WPAWN
	 * 
	 * @return
	 */
	public final ChessCell makeWhite() {
		return (ordinal() < BKING.ordinal() ? this :
		// BKING..BPAWN -> WKING..WPAWN
				get(ordinal() - (BKING.ordinal() - WKING.ordinal())));
	}
}
