/*
 * Models the 6-by-7 Connect Four grid as Connect4Cell values, with row 0 at the top and pieces
 * settling toward row 5, and with columnTops giving the next free row in each column. dropPiece
 * and removeTop push and pop pieces, so a search can try a move and undo it on the same board.
 * evaluate scores only the lines through the top piece of one column, so it must run after
 * dropPiece and before removeTop on that column; it leaves its win flags for isRedWin and
 * isBlackWin. checkWinner scans the whole grid instead and records the winning squares for
 * getWinSquares, while flip empties everything.
 */
package com.valrolor.connect4.ai;

import com.valrolor.boardgame.Board;
import com.valrolor.commonpac.beans.move.Connect4Move;
import com.valrolor.commonpac.beans.move.Move;
import com.valrolor.commonpac.beans.move.Square;
import com.valrolor.commonpac.enums.Connect4Cell;
import com.valrolor.commonpac.enums.PlayerColor;

import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

public class Connect4Board implements Board {
	/**
	 * Weight for a count of one colour's pieces in a four-cell window; slot 5 exists because
	 * scoreWindow can look up a count plus one.
	 */
	public static final int[] pieceValues = { 0, 1, 4, 32, 128, 512 };
	/**
	 * Set by checkWinner; getWinSquares returns the squares only while it is true.
	 */
	private boolean winFound;
	/**
	 * This flag and blackWon are set only by evaluate, which clears both at its start, so isRedWin
	 * and isBlackWin describe the latest evaluate call.
	 */
	private boolean redWon;
	private boolean blackWon;
	@SuppressWarnings("unused")
	private final Logger logger = Logger.getLogger(Connect4Board.class);
	/**
	 * Indexed [row][col]; row 5 is the bottom, where the first piece in a column lands.
	 */
	private final Connect4Cell[][] cells; 
	/**
	 * Landing row per column: 5 when the column is empty, -1 when it is full.
	 */
	private final int[] columnTops;
	/**
	 * Four Square objects reused by checkWinner, which overwrites them for every window it tests.
	 */
	private final Square[] winSquares;
	
	public Connect4Board() {
		cells = new Connect4Cell[6][7];
		columnTops = new int[7];
		winSquares = new Square[4];
		// The arrays start out holding nulls; flip fills every cell with E, and without it any
		// isRed call on a cell would fail.
		flip(false);
	}

	/**
	 * Scores one window, where a positive value favours black. Equal counts, including an empty
	 * window, give -1 when currentPlayer is red and 1 otherwise. When one side leads, its weight
	 * is taken one step higher if currentPlayer is that leading side. Example: red 1, black 2
	 * gives 32 - 1 = 31 with black as currentPlayer but 4 - 1 = 3 with red.
	 */
	private int scoreWindow(int redPieces, int blackPieces, Connect4Cell currentPlayer) {
		return (redPieces == blackPieces) ? (currentPlayer.isRed() ? -1 : 1) :
			redPieces < blackPieces ? 
					(currentPlayer.isRed() ? (pieceValues[blackPieces] - pieceValues[redPieces]) : (pieceValues[blackPieces+1] - pieceValues[redPieces])) :
						(currentPlayer.isRed() ? -pieceValues[redPieces+1]+pieceValues[blackPieces] : -pieceValues[redPieces]+pieceValues[blackPieces]);
	}
	
	@Override
	public int getRows() {
		return 6;
	}

	/**
	 * Returns the row the next piece in col would land in, or -1 when the column is full.
	 */
	public int getTop(int col) {
		return columnTops[col];
	}
	
	/**
	 * Writes the cell without touching columnTops, so the column's landing row is not moved by
	 * this call.
	 */
	public int setCell(int row, int col, Connect4Cell cell) {
		cells[row][col] = cell;
		return row;
		
	}
	
	/**
	 * Places the piece at the landing row, then moves the top one row up: in an empty column the
	 * top is 5, the piece goes to row 5 and the top becomes 4. A full column (top -1) throws,
	 * naming the column one-based.
	 */
	public int dropPiece(int col, Connect4Cell cell) {
		int row = columnTops[col];
		if (row < 0) {
			throw new IllegalArgumentException("Column " + (col + 1) + " is already full.");
		} else {
			setCell(row, col, cell);
			--columnTops[col];
			return row;
		}
	}
	
	/**
	 * Only the move's from column and its cell are used; the move's rows are ignored.
	 */
	public int dropMove(Connect4Move move) {
		return dropPiece(move.getFromCol(), move.getCell());
	}
	
	@SuppressWarnings("unused")
	public int evaluate(Connect4Cell currentPlayer, int col, int depth, int maxDepth) { // col is col with last piece placed
		int points = 0, redCount, blackCount;
		// The top has already moved past the dropped piece, so the row just below the top is where
		// that piece sits.
		int row = columnTops[col] + 1;
		blackWon = false;
		redWon = false;
		Connect4Cell cell;
		Connect4Cell[] rowArr = cells[row];
		// Windows start up to three columns left of col, clamped at 0, and stopInd drops the
		// windows that would run past column 6. Example: col 1 gives startCol -2, startInd 0 and
		// stopInd 2, so windows start at columns 0 and 1; col 6 gives only the window starting at
		// 3.
		int startCol = col - 3;
		int startInd = (startCol >= 0) ? startCol : 0;
		int stopInd = 4 - (startInd - startCol);
		int r, c;

		// horizontal
		for (int i = startInd; i < stopInd; i++) {
			redCount = 0;
			blackCount = 0;
			for (int j = 0; j < 4; j++) {
				cell = rowArr[i+j];
				if (cell.isRed()) {
					++redCount;
				} else if (cell.isBlack()) {
					++blackCount;
				}
			}
			// Four of one colour sets that colour's flag. At depth 2 or less the method returns at
			// once, with -Integer.MAX_VALUE for red or Integer.MAX_VALUE - 1 for black, the same
			// bounds MoveSearch starts alpha and beta with. Deeper wins keep scoring.
			if (redCount == 4) {
				redWon = true;
				if (depth <= 2) {
					return -Integer.MAX_VALUE;
				}
			} else if (blackCount == 4) {
				blackWon = true;
				if (depth <= 2) {
					return (Integer.MAX_VALUE - 1);
				}
			}
			points += scoreWindow(redCount, blackCount, currentPlayer);
		}
		
		// vertical
		redCount = 0;
		blackCount = 0;
		// There is only one vertical window, running from the dropped piece downward and cut short
		// at row 5: a piece in row 4 counts just rows 4 and 5.
		for (int i = row, maxI = Math.min(6, row+4); i < maxI; i++) {
			cell = cells[i][col];
			if (cell.isRed()) {
				++redCount;
			} else if (cell.isBlack()) {
				++blackCount;
			}
		}
		
		if (redCount == 4) {
			redWon = true;
			if (depth <= 2) {
				return -Integer.MAX_VALUE;
			}
		} else if (blackCount == 4) {
			blackWon = true;
			if (depth <= 2) {
				return (Integer.MAX_VALUE - 1);
			}
		}
		points += scoreWindow(redCount, blackCount, currentPlayer);

		// diagonal 1
		int k = Math.min(row, col);
		// Starts at the upper-left end of the down-right diagonal through the piece and scores
		// every window that fits on it, including windows that do not touch the piece. r <= 2 and
		// c <= 3 keep the far corner inside the grid. Example: row 5, col 5 gives k 5, start
		// (0,0), and windows at (0,0), (1,1) and (2,2).
		for (r = row - k, c = col - k; r <= 2 && c <= 3; ++c, ++r) {
			redCount = 0;
			blackCount = 0;
			for (int j = 0; j < 4; j++) {
				cell = cells[r+j][c+j];
				if (cell.isRed()) {
					++redCount;
				} else if (cell.isBlack()) {
					++blackCount;
				}
			}
			if (redCount == 4) {
				redWon = true;
				if (depth <= 2) {
					return -Integer.MAX_VALUE;
				}
			} else if (blackCount == 4) {
				blackWon = true;
				if (depth <= 2) {
					return (Integer.MAX_VALUE - 1);
				}
			}
			points += scoreWindow(redCount, blackCount, currentPlayer);
		}
		// diagonal 2
		int k1 = Math.min(5-row, col);
		for (r = row + k1, c = col - k1; r >= 3 && c <= 3; ++c, --r) {
			redCount = 0;
			blackCount = 0;
			for (int j = 0; j < 4; j++) {
				cell = cells[r-j][c+j];
				if (cell.isRed()) {
					++redCount;
				} else if (cell.isBlack()) {
					++blackCount;
				}
			}
			if (redCount == 4) {
				redWon = true;
				if (depth <= 2) {
					return -Integer.MAX_VALUE;
				}
			} else if (blackCount == 4) {
				blackWon = true;
				if (depth <= 2) {
					return (Integer.MAX_VALUE - 1);
				}
			}
			points += scoreWindow(redCount, blackCount, currentPlayer);
		}
		return points;
	}

	/**
	 * Returns the move unchanged.
	 */
	@Override
	public Move mirror(Move move) {
		return toMove((Connect4Move) move);
	}
	
	@Override
	public Object getCell(int row, int col) {
		return getCellValue(row, col);
	}

	@Override
	public Object getCell(Square square) {
		return getCellAt(square);
	}

	public void applyMove(Connect4Move move, PlayerColor currentColor) {
	}

	@Override
	public void applyMove(Move move, PlayerColor currentColor) {
		applyMove((Connect4Move) move, currentColor);
	}

	/**
	 * Empties the board whatever the argument: every cell becomes E, every top 5, the win squares
	 * are new and winFound is cleared. redWon and blackWon are left as they were.
	 */
	@Override
	public void flip(boolean show) {
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 7; j++) {
				cells[i][j] = Connect4Cell.E;
			}
		}
		for (int j = 0; j < 7; j++) {
			columnTops[j] = 5;
		}
		for (int i = 0; i < 4; i++) {
			winSquares[i] = new Square(0, 0);
		}
		winFound = false;
	}

	@Override
	public int getCols() {
		return 7;
	}

	/**
	 * Mirrors a row top-to-bottom: 0 maps to 5, 5 maps to 0, and -1 maps to 6.
	 */
	public int flipRow(int row) {
		return 6 - row - 1;
	}

	public Connect4Move toMove(Connect4Move move) {
		return move;
	}

	public Connect4Cell getCellValue(int row, int col) {
		return cells[row][col];
	}

	@Override
	public void clearCell(Square square) {
	}

	public Connect4Cell getCellAt(Square square) {
		return getCellValue(square.getRow(), square.getCol());
	}

	/**
	 * Copies the cells and column tops into a new board; the win flags and win squares start fresh
	 * rather than being copied.
	 */
	public Connect4Board copy() {
		Connect4Board copy = new Connect4Board();
		for (int i = 0; i < 6; i++) {
			System.arraycopy(cells[i], 0, copy.getCells()[i], 0, 7);
		}
		System.arraycopy(columnTops, 0, copy.columnTops, 0, 7);
		return copy;
	}

	/**
	 * A column is full only when its top is -1.
	 */
	public boolean hasSpace(int col) {
		return columnTops[col] != -1;
	}
	
	@Override
	public Object clone() {
		return copy();
	}

	/**
	 * Arrays.asList wraps the live array, so callers that change these squares change the board's
	 * own squares.
	 */
	public List<Square> getWinSquares() {
		return Arrays.asList(winFound ? winSquares : new Square[0]);
	}

	/**
	 * Undoes dropPiece: the top moves down one row and that cell is emptied, e.g. a top of 4
	 * becomes 5 and row 5 is cleared. It expects the column to hold a piece.
	 */
	public void removeTop(int col) {
		if (columnTops[col] >= 6) {
			throw new IllegalArgumentException("Column " + (col + 1) + " is already empty.");
		} else {
			int row = ++columnTops[col];
			cells[row][col] = Connect4Cell.E;
		}
	}
	
	/**
	 * Tests horizontals, verticals, then both diagonals, and returns the colour of the first four
	 * found, or null. winSquares then hold the winning window, because the scan stops right after
	 * writing it.
	 */
	public PlayerColor checkWinner() {
		int redCount, blackCount;
		Connect4Cell cell;
		winFound = false;
		// horizontal
		for (int i = 0; i < 6; i++) {
			// j is the rightmost column of each window, which is read leftward.
			for (int j = 3; j < 7; j++) {
				redCount = 0;
				blackCount = 0;
				for (int k = 0; k < 4; k++) {
					winSquares[k].setRow(i);
					winSquares[k].setCol(j-k);
					cell = cells[i][j-k];
					if (cell.isRed()) {
						++redCount;
					} else if (cell.isBlack()) {
						++blackCount;
					}
				}
				if (redCount == 4) {
					winFound = true;
					return PlayerColor.R;
				} else if (blackCount == 4) {
					winFound = true;
					return PlayerColor.B;
				}
			}
		}
		// vertical
		for (int j = 0; j < 7; j++) {
			// i is the lowest row of each window, which is read upward.
			for (int i = 3; i < 6; i++) {
				redCount = 0;
				blackCount = 0;
				for (int k = 0; k < 4; k++) {
					winSquares[k].setRow(i-k);
					winSquares[k].setCol(j);
					cell = cells[i-k][j];
					if (cell.isRed()) {
						++redCount;
					} else if (cell.isBlack()) {
						++blackCount;
					}
				}
				if (redCount == 4) {
					winFound = true;
					return PlayerColor.R;
				} else if (blackCount == 4) {
					winFound = true;
					return PlayerColor.B;
				}
			}
		}
		// up-left to down-right diagonal
		for (int i = 2; i >= 0; i--) {
			// (i, j) is the top-left cell; the window runs down-right to (i+3, j+3).
			for (int j = 3; j >= 0; j--) {
				redCount = 0;
				blackCount = 0;
				for (int k = 3; k >= 0; k--) {
					winSquares[k].setRow(i+k);
					winSquares[k].setCol(j+k);
					cell = cells[i+k][j+k];
					if (cell.isRed()) {
						++redCount;
					} else if (cell.isBlack()) {
						++blackCount;
					}
				}
				if (redCount == 4) {
					winFound = true;
					return PlayerColor.R;
				} else if (blackCount == 4) {
					winFound = true;
					return PlayerColor.B;
				}
			}
		}
		// down-left to up-right diagonal
		for (int i = 2; i >= 0; i--) {
			// The window runs from (i, j+3) down-left to (i+3, j).
			for (int j = 3; j >= 0; j--) {
				redCount = 0;
				blackCount = 0;
				for (int k = 3; k >= 0; k--) {
					winSquares[k].setRow(i+k);
					winSquares[k].setCol(j - k + 3);
					cell = cells[i+k][j-k+3];
					if (cell.isRed()) {
						++redCount;
					} else if (cell.isBlack()) {
						++blackCount;
					}
				}
				if (redCount == 4) {
					winFound = true;
					return PlayerColor.R;
				} else if (blackCount == 4) {
					winFound = true;
					return PlayerColor.B;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the live grid, which copy writes into.
	 */
	public Connect4Cell[][] getCells() {
		return cells;
	}

	public boolean isRedWin() {
		return redWon;
	}

	public boolean isBlackWin() {
		return blackWon;
	}

}
