package com.valrolor.commonpac.beans.move;

import com.google.gson.annotations.Expose;
import com.valrolor.commonpac.enums.CrazyFruitCell;
import com.valrolor.commonpac.enums.PlayerColor;

public class CrazyFruitMove extends Move<CrazyFruitCell> {

	private static final long serialVersionUID = -8571489400273148975L;

	private boolean visible = false;

	/**
	 * The color which made the move (we do not use the cell color here)
	 */
	@Expose
	protected PlayerColor clr;

	/**
	 * Fruit move on the given square, without a color
	 * 
	 * @param row
	 * @param col
	 */
	public CrazyFruitMove(int row, int col) {
		// clr stays null here, so getClr returns null, isRed is false and isBlack is true.
		frm = new Square(row, col);
	}

	public CrazyFruitMove(Square frm, PlayerColor clr) {
		this.frm = frm;
		this.clr = clr;
	}

	@Override
	public CrazyFruitMove clone() {
		Square sq = frm.clone();
		CrazyFruitMove clone = new CrazyFruitMove(sq, clr);
		clone.setVisible(visible);
		return clone;
	}

	/**
	 * Returns the stored clr instead of deriving it from the cell, since every CrazyFruitCell
	 * reports red.
	 */
	@Override
	public PlayerColor getClr() {
		return clr;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setClr(PlayerColor clr) {
		this.clr = clr;
	}

	/**
	 * @param visible
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

}
