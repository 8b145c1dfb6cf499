package com.valrolor.commonpac.beans.move;

import com.valrolor.commonpac.enums.CheckerCell;

public class CheckerMove extends Move<CheckerCell> {

	private static final long serialVersionUID = -1002915774325645624L;

	/**
	 * x, y are the from coordinates, i, j the to coordinates
	 * 
	 * @param x
	 *            from row
	 * @param y
	 *            from col
	 * @param i
	 *            to row
	 * @param j
	 *            to col
	 */
	public CheckerMove(int x, int y, int i, int j) {
		super(x, y, i, j);
	}

	/**
	 * @param x
	 *            from row
	 * @param y
	 *            from col
	 * @param i
	 *            to row
	 * @param j
	 *            to col
	 * @param cell
	 */
	public CheckerMove(int x, int y, int i, int j, CheckerCell cell) {
		// Delegates so Move builds the from and to squares, then adds the cell.
		this(x, y, i, j);
		this.cell = cell;
	}

	/**
	 * @param c1
	 *            from square
	 * @param i
	 *            to row
	 * @param j
	 *            to col
	 */
	public CheckerMove(Square c1, int i, int j, CheckerCell cell) {
		this(c1.getRow(), c1.getCol(), i, j, cell);
	}

	/**
	 * c1, c2 are from/to squares
	 * 
	 * @param c1
	 * @param c2
	 */
	public CheckerMove(Square c1, Square c2, CheckerCell cell) {
		this(c1.getRow(), c1.getCol(), c2.getRow(), c2.getCol(), cell);
	}

	@Override
	public CheckerMove clone() {
		return new CheckerMove(frm, to, cell);
	}

	/**
	 * A jump is detected from rows alone: moving two rows either way counts, e.g. row 5 to row 3
	 * gives dif 2. The column difference is not checked.
	 */
	public boolean isJump() {
		int dif = frm.getRow() - to.getRow();
		return (dif == 2 || dif == -2);
	}

}
