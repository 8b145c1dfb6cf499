/*
 * Holds a 3x3 grid of TicTacToeCell values that the game model and analyzers read and write, with
 * helpers that test each row, column and diagonal for three equal non-empty cells and list the
 * winning squares. The no-argument constructor leaves every cell null until flip fills them with
 * EMPTY, so the win checks and analyzers need flip called first. copy gives a separate grid that
 * callers can mark tentatively.
 */
package com.valrolor.ai.tictactoe;

import com.valrolor.boardgame.Board;
import com.valrolor.commonpac.beans.move.Move;
import com.valrolor.commonpac.beans.move.Square;
import com.valrolor.commonpac.beans.move.TicTacToeMove;
import com.valrolor.commonpac.enums.PlayerColor;
import com.valrolor.commonpac.enums.TicTacToeCell;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class TicTacToeBoard implements Board {

	private int moveCount = 0;
	private int turnCount = 0;
	private TicTacToeCell[][] cells;
	private final Logger log = Logger
			.getLogger(TicTacToeBoard.class);

	public TicTacToeBoard() {
		this(new TicTacToeCell[3][3]);
	}

	public TicTacToeBoard(TicTacToeCell[][] cells) {
		this.cells = cells;
	}

	@Override
	public int getRows() {
		return 3;
	}

	@Override
	public Move mirror(Move m) {
		return normalize((TicTacToeMove) m);
	}

	@Override
	public Object getCell(int row, int col) {
		return getCellAt(row, col);
	}

	@Override
	public void clearCell(Square sq) {
	}

	public boolean isColWin(int col) {
		return !getCellAt(0, col).isEmpty() && sameCell(0, col, 1, col)
				&& sameCell(0, col, 2, col);
	}

	@Override
	public Object clone() {
		return copy();
	}

	public boolean isRowWin(int row) {
		return !getCellAt(row, 0).isEmpty() && sameCell(row, 0, row, 1)
				&& sameCell(row, 0, row, 2);
	}

	public boolean isMainDiagonalWin() {
		return !getCellAt(0, 0).isEmpty() && sameCell(0, 0, 1, 1)
				&& sameCell(0, 0, 2, 2);
	}

	public boolean isAntiDiagonalWin() {
		return !getCellAt(0, 2).isEmpty() && sameCell(0, 2, 1, 1)
				&& sameCell(0, 2, 2, 0);
	}

	/**
	 * Compares references, so two null cells also count as the same.
	 */
	public boolean sameCell(int r1, int c1, int r2, int c2) {
		TicTacToeCell cell1 = cells[r1][c1];
		TicTacToeCell cell2 = cells[r2][c2];
		return cell1 == cell2;
	}

	@Override
	public Object getCell(Square sq) {
		return getCellAt(sq);
	}

	public void setCell(int row, int col, TicTacToeCell p) {
		cells[row][col] = p;
	}

	@Override
	public void applyMove(Move m, PlayerColor clr) {
		applyMove((TicTacToeMove) m, clr);
	}

	@Override
	public void flip(boolean hideOpponentDetails) {
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 3; col++) {
				setCell(row, col, TicTacToeCell.EMPTY);
			}
	}

	@Override
	public int getCols() {
		return 3;
	}

	public TicTacToeCell getCellAt(int row, int col) {
		return cells[row][col];
	}

	public TicTacToeCell[][] getCells() {
		return cells;
	}

	public TicTacToeCell getCellAt(Square sq) {
		int row = sq.getRow();
		int col = sq.getCol();
		return cells[row][col];
	}

	/**
	 * Copies each row into the new board's own arrays, so setCell on the copy leaves this board
	 * unchanged.
	 */
	public TicTacToeBoard copy() {
		TicTacToeBoard b = new TicTacToeBoard();
		for (int row = 0; row < 3; row++)
			System.arraycopy(cells[row], 0, b.getCells()[row], 0, 3);
		return b;
	}

	/**
	 * Checks the square's row, then its column, then both diagonals, returning only the first full
	 * line found, or an empty list; the anti diagonal is listed as (2,0),(1,1),(0,2).
	 */
	public List<Square> getWinningLine(Square sq) {
		List<Square> ret = new ArrayList();
		int row = sq.getRow();
		int col = sq.getCol();
		if (isRowWin(row))
			for (int c = 0; c < 3; c++)
				ret.add(new Square(row, c));
		else if (isColWin(col))
			for (int r = 0; r < 3; r++)
				ret.add(new Square(r, col));
		else if (isMainDiagonalWin())
			for (int r = 0; r < 3; r++) {
				int c = r;
				ret.add(new Square(r, c));
			}
		else if (isAntiDiagonalWin())
			for (int r = 2; r > -1; r--) {
				int c = r == 2 ? 0 : r == 0 ? 2 : 1;
				ret.add(new Square(r, c));
			}
		return ret;
	}

	public void applyMove(TicTacToeMove rc, PlayerColor clr) {
		int toRow = rc.getToRow();
		int toCol = rc.getToCol();
		// A move whose colour equals clr gets clr's own mark, otherwise the opposite mark; e.g.
		// clr red with a matching move colour writes R, a differing one writes B.
		TicTacToeCell mc = rc.getClr().equals(clr) ? (clr.isRed() ? TicTacToeCell.R
				: TicTacToeCell.B) : (clr.isRed() ? TicTacToeCell.B
				: TicTacToeCell.R);
		cells[toRow][toCol] = mc;
	}

	public TicTacToeMove normalize(TicTacToeMove m) {
		return m;
	}
}
