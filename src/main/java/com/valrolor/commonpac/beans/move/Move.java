/*
 * Base move holding a from square, a to square and the cell being placed or moved, shared by the
 * game-specific subclasses. Two moves are equal when both squares match, whatever their cells, and
 * existsInLists relies on that equality. The player color is derived from the cell's isRed.
 */
package com.valrolor.commonpac.beans.move;

import com.google.gson.annotations.Expose;
import com.valrolor.commonpac.ICell;
import com.valrolor.commonpac.enums.PlayerColor;

import java.io.Serializable;
import java.util.List;

public class Move<C extends ICell> implements Serializable {

	private static final long serialVersionUID = 7919930492780997624L;

	@Expose
	protected Square frm;

	@Expose
	protected Square to;

	@Expose
	protected C cell;

	/**
	 * NOP
	 */
	public Move() {
	}

	/**
	 * 
	 * @param x
	 * @param y
	 * @param i
	 * @param j
	 */
	public Move(int x, int y, int i, int j) {
		frm = new Square(x, y);
		to = new Square(i, j);
	}

	public Move(Square frm, int i, int j) {
		this.frm = frm;
		to = new Square(i, j);
	}

	public Move(Square c1, Square c2) {
		frm = c1;
		to = c2;
	}

	/**
	 * @param c1
	 * @param c2
	 * @param cell
	 */
	public Move(Square c1, Square c2, C cell) {
		frm = c1;
		to = c2;
		this.cell = cell;
	}

	@Override
	public Move clone() {
		Square sq1 = frm.clone();
		Square sq2 = to == null ? null : to.clone();
		// New squares are made, but the same cell reference is carried over to the copy.
		return new Move(sq1, sq2, cell);
	}

	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj != null) {
			Square t1 = ((Move) obj).getTo();
			// The to squares match when both are null or both are equal; frm must be non-null, or
			// fromEquals throws NullPointerException.
			result = (fromEquals(obj) && (to == null ? t1 == null : to.equals(t1)));
		}
		return result;
	}

	public boolean existsInLists(List<Move> lMoves) {
		boolean result = false;
		// Linear scan that stops at the first equal move; an empty list gives false.
		for (int z = 0; z < lMoves.size(); z++) {
			if (equals(lMoves.get(z))) {
				result = true;
				break;
			}
		}
		return result;
	}

	public boolean fromEquals(Object obj) {
		Square f1 = ((Move) obj).getFrm();
		return frm.equals(f1);
	}

	public C getCell() {
		return cell;
	}

	public PlayerColor getClr() {
		// With no cell the color is null, so isBlack below returns true and isRed returns false.
		return cell == null ? null : (cell.isRed() ? PlayerColor.R : PlayerColor.B);
	}

	public Square getFrm() {
		return frm;
	}

	public Integer getFromCol() {
		return frm == null ? null : frm.getCol();
	}

	public Integer getFromRow() {
		return frm == null ? null : frm.getRow();
	}

	public Square getTo() {
		return to;
	}

	public Integer getToCol() {
		return to == null ? null : to.getCol();
	}

	public Integer getToRow() {
		return to == null ? null : to.getRow();
	}

	public boolean isBlack() {
		return !PlayerColor.R.equals(getClr());
	}

	public boolean isRed() {
		return PlayerColor.R.equals(getClr());
	}

	public void setFrm(Square frm) {
		this.frm = frm;
	}

	public void setTo(Square to) {
		this.to = to;
	}

	@Override
	public String toString() {
		return "(" + getFromRow() + "," + getFromCol() + ") --> ("
				+ getToRow() + "," + getToCol() + ") color:" + getClr();
	}
}
