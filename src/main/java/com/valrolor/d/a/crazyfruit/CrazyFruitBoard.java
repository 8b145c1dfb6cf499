/*
 * Stores a 3x3 layout of fruit cells alongside a parallel grid of taken flags; the game loads a
 * layout, marks squares taken as they are picked, and asks which squares are still free. Picks
 * never change the fruit cells themselves, and flip and the typed applyMove do nothing, so take is
 * the only way a square becomes unavailable.
 */
package com.valrolor.d.a.crazyfruit;

import com.valrolor.commonpac.beans.move.CrazyFruitMove;
import com.valrolor.commonpac.beans.move.Move;
import com.valrolor.commonpac.beans.move.Square;
import com.valrolor.commonpac.enums.CrazyFruitCell;
import com.valrolor.commonpac.enums.PlayerColor;
import com.valrolor.boardgame.Board;

import java.util.ArrayList;
import java.util.List;

public class CrazyFruitBoard implements Board {

	private CrazyFruitCell[][] cells;
	/**
	 * The boxed flags are set to false in the constructor so unboxing in isFree and getFreeMoves
	 * never meets null.
	 */
	private Boolean[][] taken;

	public CrazyFruitBoard() {
		cells = new CrazyFruitCell[3][3];
		taken = new Boolean[3][3];
		for (int i = 0; i < 3; i++)
			for (int c = 0; c < 3; c++)
				taken[i][c] = false;
	}

	@Override
	public int getRows() {
		return 3;
	}

	@Override
	public Move mirror(Move m) {
		return normalize((CrazyFruitMove) m);
	}

	@Override
	public Object getCell(int row, int col) {
		return getCellAt(row, col);
	}

	@Override
	public void clearCell(Square sq) {
	}

	@Override
	public Object clone() {
		return copy();
	}

	@Override
	public Object getCell(Square sq) {
		return getCellAt(sq);
	}

	@Override
	public void applyMove(Move m, PlayerColor clr) {
		applyMove((CrazyFruitMove) m, clr);
	}

	@Override
	public void flip(boolean hideOpponentDetails) {
	}

	@Override
	public int getCols() {
		return 3;
	}

	public CrazyFruitCell getCellAt(int row, int col) {
		return cells[row][col];
	}

	public CrazyFruitCell[][] getCells() {
		return cells;
	}

	/**
	 * Copies both the fruit cells and the taken flags, so the copy keeps each square's state.
	 */
	public CrazyFruitBoard copy() {
		CrazyFruitBoard b = new CrazyFruitBoard();
		for (int row = 0; row < 3; row++) {
			System.arraycopy(cells[row], 0, b.getCells()[row], 0, 3);
			System.arraycopy(taken[row], 0, b.taken[row], 0, 3);
		}
		return b;
	}

	public CrazyFruitCell getCellAt(Square sq) {
		int row = sq.getRow();
		int col = sq.getCol();
		return cells[row][col];
	}

	public List<CrazyFruitMove> getFreeMoves() {
		List<CrazyFruitMove> l = new ArrayList();
		for (int i = 0; i < 3; i++)
			for (int c = 0; c < 3; c++) {
				boolean alreadyTaken = this.taken[i][c];
				CrazyFruitMove m = new CrazyFruitMove(i, c);
				if (!alreadyTaken)
					l.add(m);
			}
		return l;
	}

	public boolean isFree(Square sq) {
		int row = sq.getRow();
		int col = sq.getCol();
		return !this.taken[row][col];
	}

	public void take(Square sq) {
		int row = sq.getRow();
		int col = sq.getCol();
		this.taken[row][col] = true;
	}

	public void loadLayout(List<Integer> cellIndexesLayout,
			Square strawberryPos) {
		for (int r = 0; r < 3; r++)
			for (int c = 0; c < 3; c++) {
				// The list is read row-major and must hold at least nine entries; e.g. row 1,
				// column 2 reads entry 5. Every square is also marked free again here.
				int cellIndex = cellIndexesLayout.get(r * 3 + c); // 0..8
				CrazyFruitCell cell = CrazyFruitCell.get(cellIndex);
				Square sq = new Square(r, c);
				taken[r][c] = false;
				cells[r][c] = cell;
				if (sq.equals(strawberryPos))
					cells[r][c] = cell;
			}
	}

	public void applyMove(CrazyFruitMove rc, PlayerColor clr) {
	}

	public CrazyFruitMove normalize(CrazyFruitMove m) {
		return m;
	}
}
