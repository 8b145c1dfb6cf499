/*
 * Inspects the rows of a shared static board, which setBoard must set first, to find a row one
 * side can complete, the first empty cell in a row, and an order for the rows that hold no red
 * mark.
 */
package com.valrolor.ai.tictactoe;

import com.valrolor.commonpac.beans.move.TicTacToeMove;
import com.valrolor.commonpac.enums.PlayerColor;
import com.valrolor.commonpac.enums.TicTacToeCell;

import java.util.ArrayList;
import java.util.List;

public class TicTacToeLineAnalyzer {

	private static TicTacToeBoard board;

	public static int countRow(int row, PlayerColor clr) {
		int count = 0;
		for (int i = 0; i < 3; i++) {
			TicTacToeCell c = board.getCellAt(row, i);
			if (clr.isRed() && c.isRed())
				count++;
			if (clr.isBlack() && c.isBlack())
				count++;
		}
		return count;
	}

	/**
	 * Returns the leftmost empty cell of the row as a red move, or null when the row is full.
	 */
	public static TicTacToeMove emptyInRow(int row) {
		TicTacToeMove m = null;
		for (int i = 0; i < 3; i++) {
			m = moveIfEmpty(row, i);
			if (m != null)
				break;
		}
		return m;
	}

	private static TicTacToeMove moveIfEmpty(int row, int col) {
		TicTacToeCell cell = board.getCellAt(row, col);
		if (cell.isEmpty()) {
			return new TicTacToeMove(row, col, TicTacToeCell.R);
		} else {
			return null;
		}
	}

	public static Integer findWinningRow(PlayerColor myColor) {
		for (int r = 0; r < 3; r++) {
			int myTotalInRow = TicTacToeLineAnalyzer.countRow(r, myColor);
			int oppTotalInRow = TicTacToeLineAnalyzer.countRow(r,
					myColor.getOpponentColor());
			// A row with two of mine and none of the opponent's has its third cell empty; the
			// lowest such row index is returned, else null.
			boolean myWin = myTotalInRow == 2 && oppTotalInRow == 0;
			if (myWin)
				return r;
		}
		return null;
	}

	public static List<Integer> getRowOrder() {
		List<LineScore> arr = new ArrayList<LineScore>();
		for (int r = 0; r < 3; r++) {
			LineScore l = TicTacToeLineAnalyzer.openLine(r);
			if (l == null)
				continue;
			arr.add(l);
		}
		return LineScore.sortedIndices(arr);
	}

	public static void setBoard(TicTacToeBoard b) {
		board = b;
	}

	/**
	 * Any red cell rejects the row; otherwise count tallies every non-red cell, so an open row
	 * always scores 3 and the stable sort in getRowOrder leaves rows in index order.
	 */
	private static LineScore openLine(int row) {
		boolean open = true;
		int count = 0;
		for (int col = 0; col < 3; col++) {
			int r = row;
			int c = col;
			TicTacToeCell cell = board.getCellAt(r, c);
			if (cell.isRed())
				open = false;
			else
				count++;
		}
		if (open)
			return new LineScore(row, count);
		else
			return null;
	}
}
