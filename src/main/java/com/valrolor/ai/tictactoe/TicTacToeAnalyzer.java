/*
 * Reads the three cells of each diagonal of a shared static board to find an empty cell to play, a
 * diagonal one side is one mark from completing, and an order in which to try the diagonals.
 * Diagonal 0 is the anti diagonal (2,0),(1,1),(0,2), and 1 is the main diagonal (0,0),(1,1),(2,2);
 * findDiagonalMove also treats any non-zero value as main. setBoard must be called first, since
 * every method reads the static board field.
 */
package com.valrolor.ai.tictactoe;

import com.valrolor.commonpac.beans.move.TicTacToeMove;
import com.valrolor.commonpac.enums.PlayerColor;
import com.valrolor.commonpac.enums.TicTacToeCell;

import java.util.ArrayList;
import java.util.List;

public class TicTacToeAnalyzer {

	private static TicTacToeBoard board;

	/**
	 * Scans the chosen diagonal from its lower-left or top-left end and returns the first empty
	 * cell as a red move, or null when all three are filled.
	 */
	public static TicTacToeMove findDiagonalMove(int diagonal) {
		TicTacToeMove m = null;
		// 0: anti diagonal, any other value: main diagonal
		switch (diagonal) {
		case 0:
			for (int i = 0; i < 3; i++) {
				int c = 3 - i - 1;
				m = moveIfEmpty(c, i);
				if (m != null)
					return m;
			}
			break;
		default:
			for (int i = 0; i < 3; i++) {
				m = moveIfEmpty(i, i);
				if (m != null)
					return m;
			}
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

	public static Integer findThreatLine(PlayerColor myColor) {
		// main diagonal
		int mainC = TicTacToeAnalyzer.countMainDiagonal(myColor);
		int oppMainC = TicTacToeAnalyzer
				.countMainDiagonal(myColor.getOpponentColor());
		// Two of mine and none of the opponent's leaves the third cell empty; e.g. counts 2 and 0
		// return 1. The main diagonal is checked before the anti one, and null means neither
		// qualifies.
		boolean myMainThreat = mainC == 2 && oppMainC == 0;
		if (myMainThreat)
			return 1;
		// anti diagonal
		int antiC = TicTacToeAnalyzer.countAntiDiagonal(myColor);
		int oppAntiC = TicTacToeAnalyzer.countAntiDiagonal(myColor
				.getOpponentColor());
		boolean myAntiThreat = antiC == 2 && oppAntiC == 0;
		if (myAntiThreat)
			return 0;
		return null;
	}

	/**
	 * A diagonal scores its black cells and is dropped entirely if any cell is red, since the red
	 * check breaks out before the last cell adds the score; the kept diagonals come back fewest
	 * black cells first.
	 */
	public static List<Integer> getDiagonalOrder() {
		int antiC = 0;
		List<LineScore> arr = new ArrayList<LineScore>();
		int mainC = 0;
		// anti diagonal
		for (int i = 0; i < 3; i++) {
			int r = 3 - i - 1;
			TicTacToeCell cell = board.getCellAt(r, i);
			if (cell.isRed()) {
				break;
			}
			if (cell.isBlack()) {
				antiC++;
			}
			if (r == 0) {
				arr.add(new LineScore(0, antiC));
			}
		}
		// main diagonal
		for (int i = 0; i < 3; i++) {
			TicTacToeCell cell = board.getCellAt(i, i);
			if (cell.isRed()) {
				break;
			}
			if (cell.isBlack()) {
				mainC++;
			}
			if (i == 2) {
				arr.add(new LineScore(1, mainC));
			}
		}
		// sort the array
		return LineScore.sortedIndices(arr);
	}

	public static void setBoard(TicTacToeBoard b) {
		board = b;
	}

	public static int countMainDiagonal(PlayerColor clr) {
		int count = 0;
		for (int i = 0; i < 3; i++) {
			TicTacToeCell cell = board.getCellAt(i, i);
			if (clr.isRed() && cell.isRed())
				count++;
			if (clr.isBlack() && cell.isBlack())
				count++;
		}
		return count;
	}

	public static int countAntiDiagonal(PlayerColor clr) {
		int count = 0;
		int col = 0;
		for (int row = 2; row > -1; row--) {
			TicTacToeCell cell = board.getCellAt(row, col);
			if (clr.isRed() && cell.isRed())
				count++;
			if (clr.isBlack() && cell.isBlack())
				count++;
			col++;
		}
		return count;
	}
}
