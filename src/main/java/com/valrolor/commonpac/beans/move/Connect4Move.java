/*
 * Move for a column-drop game: a move names only a column, kept in the from square with a
 * placeholder row of -1, while the to square may stay null. The color comes from the cell, and
 * clone and toString both cope with a null to square.
 */
package com.valrolor.commonpac.beans.move;

import com.valrolor.commonpac.enums.Connect4Cell;
import com.valrolor.commonpac.enums.PlayerColor;

import org.apache.log4j.Logger;

public class Connect4Move extends Move<Connect4Cell> {

	private static final long serialVersionUID = -9056166342504927791L;

	/**
	 * Log
	 */
	protected static Logger log = Logger.getLogger(Connect4Move.class.toString());

	/**
	 * Only the from square is set, the to square stays null
	 * 
	 * @param x
	 *            the from col
	 * @param cell
	 */
	public Connect4Move(int x, Connect4Cell cell) {
		// Row -1 lies outside any board, so Square.inBoard reports this square as off-board until
		// a real row is set.
		super(new Square(-1, x), null);
		this.cell = cell;
	}

	public Connect4Move(Square c1, Square c2, Connect4Cell cell) {
		frm = c1;
		to = c2;
		this.cell = cell;
	}

	@Override
	public Connect4Move clone() {
		Square square1 = frm.clone();
		Square square2 = to == null ? null : to.clone();
		return new Connect4Move(square1, square2, cell);
	}

	@Override
	public Connect4Cell getCell() {
		return cell;
	}

	@Override
	public PlayerColor getClr() {
		// Unlike Move.getClr, this has no null check, so a move with no cell throws
		// NullPointerException here and in toString.
		return (cell.isRed() ? PlayerColor.R : PlayerColor.B);
	}

	public void setCell(Connect4Cell cell) {
		this.cell = cell;
	}

	@Override
	public String toString() {
		return "from:" + (frm == null ? "null" : "" + frm) + " to: "
				+ (to == null ? "null" : "" + to) + " cell:" + cell + " color:"
				+ getClr();
	}
}
