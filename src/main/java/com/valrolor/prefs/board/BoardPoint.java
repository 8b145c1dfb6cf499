/*
 * Mutable row and column position with a tag and a flag; the x/y methods alias row and column, so
 * moveBy(x, y) equals shift(x, y).
 */
package com.valrolor.prefs.board;

public class BoardPoint {
	private int tag;
	private boolean flagged = false;
	private int row;
	private int col;

	public BoardPoint() {
	}

	public BoardPoint(int row, int col) {
		this.row = row;
		this.col = col;
	}

	public int getRow() {
		return row;
	}

	public void addCol(int incr) {
		col += incr;
	}

	public void shift(int incrRow, int incrCol) {
		row += incrRow;
		col += incrCol;
	}

	public int getCol() {
		return col;
	}

	public void addRow(int incr) {
		row += incr;
	}

	public int getX() { return getRow(); }

	public int getY() { return getCol(); }

	public void moveBy(int x, int y) { shift(x, y); }

	public void moveX(int x) { addRow(x); }

	public void moveY(int y) { addCol(y); }

	/**
	 * Equality uses only row and col and ignores tag and flagged.
	 */
	@Override
	public boolean equals(Object o) {
		BoardPoint p = (BoardPoint) o;
		return (row == p.getRow() && col == p.getCol());
	}

	@Override
	public int hashCode() {
		// Consistent with equals because it uses the same two fields; for example, row 2 and col 3
		// give 31*2+3 = 65.
		return 31 * row + col;
	}

	public String toString() {
		return "BoardPoint[" + row + ", " + col + ", " + tag + "]";
	}
}
