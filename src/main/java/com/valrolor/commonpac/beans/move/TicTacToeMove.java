/*
 * Single-square placement move whose from and to hold the same position.
 */
package com.valrolor.commonpac.beans.move;

import com.valrolor.commonpac.enums.TicTacToeCell;

public class TicTacToeMove extends Move<TicTacToeCell> {

	private static final long serialVersionUID = -1654157319579257119L;

	public TicTacToeMove(int row, int col, TicTacToeCell cell) {
		super(row, col, row, col);
		this.cell = cell;
	}

	/**
	 * @param s
	 * @param cell
	 */
	public TicTacToeMove(Square s, TicTacToeCell cell) {
		// Both fields refer to one Square object, so changing its row or column changes both ends
		// of the move.
		super(s, s);
		this.cell = cell;
	}

	@Override
	public TicTacToeMove clone() {
		Square s = frm.clone();
		return new TicTacToeMove(s, cell);
	}
}
