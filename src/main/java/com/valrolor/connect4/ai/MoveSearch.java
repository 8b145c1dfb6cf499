/*
 * Picks a column with minimax and alpha-beta pruning on the shared Connect4Board, with black
 * maximising and red minimising. Each node drops a piece for the side to move, recurses, then
 * calls removeTop, so the board is as it was when the search returns. Each node reached by a drop
 * calls evaluate on the column just played, and a win by the side that just moved ends that branch
 * and sets redWins or blackWins. findBestColumn reads those flags after one-ply searches and takes
 * the column from bestColumn, which only depth-0 nodes write.
 */
package com.valrolor.connect4.ai;

import com.zendenex.util.MathUtil;
import com.zendenex.util.Debug;
import com.valrolor.commonpac.beans.move.Connect4Move;
import com.valrolor.commonpac.beans.move.Square;
import com.valrolor.commonpac.enums.Connect4Cell;

import java.util.ArrayList;
import java.util.List;

public class MoveSearch {

	/**
	 * Full-search depth in plies, shared by all instances.
	 */
	private static int maxDepth = 4;
	/**
	 * Written only at depth 0, when a child beats the best value found so far.
	 */
	private int bestColumn;
	private boolean redWins;
	private boolean blackWins;
	private Difficulty difficulty = Difficulty.EXPERT; 
	private boolean randomMoves = false;
	private final Connect4Board board;
	private List<Connect4Move> rootMoves;
	
	public MoveSearch(Connect4Board board, Connect4Game model, boolean randomed) {
		this.board = board;
		randomMoves = randomed;
		rootMoves = createRootMoves();
	}

	// the minimizing player or red
	private int minValue(int depth, int maxDepth, int col, int alpha, int beta) { // col is col of last move
		// Red's turn: evaluate first scores black's last drop, and a black win returns at once. At
		// maxDepth that evaluation is the value; otherwise the value is the lowest child, and the
		// node returns early once a child falls to alpha or below.
		int result;
		int minValue = Integer.MAX_VALUE;
		if (col != -1) {
			result = board.evaluate(Connect4Cell.B, col, depth, maxDepth);
			if (board.isBlackWin()) {
				blackWins = true;
				return result;
			}
		} else {
			result = 0;
		}

		if (depth != maxDepth) {
			int currentBeta = beta;
			for (int i = 0; i < 7; i++) {
				if (board.hasSpace(i)) {
					board.dropPiece(i, Connect4Cell.R);
					int currentValue = maxValue(depth + 1, maxDepth, i, alpha, currentBeta);
					board.removeTop(i);
					if (currentValue < minValue) {
						if (depth == 0) {
							bestColumn = i;
						}
						minValue = currentValue;
					}
					if (currentValue < currentBeta) {
						currentBeta = currentValue;
					}
					if (alpha >= currentBeta) {
						/* prune the remaining children */
						return currentBeta;
					}
				}
			}
			// minValue is still untouched only when every column is full, which scores as 0.
			if (minValue == Integer.MAX_VALUE) {
				// no moves available
				result = 0;
			} else {
				result = minValue;
			}
		}
		return result;
	}

	/**
	 * Waits MathUtil.randomInt(1, 5) seconds, then picks one of the seven root moves at random.
	 */
	private Connect4Move randomRootMove() {
		int delay = MathUtil.randomInt(1, 5) * 1000;
		Debug.sleep(delay);
		int idx = MathUtil.randomInt(0, 6);
		return rootMoves.get(idx);

	}

	// the maximizing player or black
	private int maxValue(int depth, int maxDepth, int col, int alpha, int beta) { // col is col of last move
		// Mirror of minValue for black: it scores red's last drop, stops on a red win, keeps the
		// highest child and returns early once a child reaches beta.
		int result;
		int maxValue = Integer.MIN_VALUE;
		if (col != -1) {
			result =  board.evaluate(Connect4Cell.R, col, depth, maxDepth);
			if (board.isRedWin()) {
				redWins = true;
				return result;
			}
		} else {
			result = 0;
		}
		if (depth != maxDepth) {
			int currentAlpha = alpha;
			for (int i = 0; i < 7; i++) {
				if (board.hasSpace(i)) {
					board.dropPiece(i, Connect4Cell.B);
					int currentValue = minValue(depth + 1, maxDepth, i, currentAlpha, beta);
					board.removeTop(i);
					if (currentValue > maxValue) {
						if (depth == 0) {
							bestColumn = i;
						}
						maxValue = currentValue;
					}
					if (currentValue > currentAlpha) {
						currentAlpha = currentValue;
					}
					if (currentAlpha >= beta) {
						/* prune the remaining children */
						return currentAlpha;
					}
				}
			}
			if (maxValue == Integer.MIN_VALUE) {
				// no moves available
				result =  0;
			} else {
				result = maxValue;
			}
		}
		return result;
	}

	/**
	 * Builds one move per column, from row -1 to row 5 (the bottom in board rows), all red.
	 */
	private List<Connect4Move> createRootMoves() {
		rootMoves = new ArrayList<Connect4Move>();
		Square frm;
		Square to;
		for (int i = 0; i < 7; i++) {
			frm = new Square(-1, i);
			to = new Square(5, i);
			Connect4Move move = new Connect4Move(frm, to, Connect4Cell.R);
			rootMoves.add(move);
		}
		return rootMoves;
	}

	// first looks for an immediate win, then for a block, then searches to full depth
	public int findBestColumn(Connect4Cell currentCell) {
		int bestColumn = -1;
		blackWins = false;
		redWins = false;
		if (currentCell.isBlack()) {
			// A one-ply black search sets blackWins only if some drop wins at once, leaving that
			// column in bestColumn.
			maxValue(0, 1, -1, -Integer.MAX_VALUE, Integer.MAX_VALUE - 1);
			if (blackWins) {
				bestColumn = this.bestColumn;
			} else {
				blackWins = false;
				redWins = false;
				// Otherwise a one-ply red search finds a column where red would win at once, which
				// black then takes to block it.
				minValue(0, 1, -1, -Integer.MAX_VALUE, Integer.MAX_VALUE - 1);
				if (redWins) {
					bestColumn = this.bestColumn;
				} else {
					// With no immediate win or block, the search runs to maxDepth.
					maxValue(0, maxDepth, -1, -Integer.MAX_VALUE, Integer.MAX_VALUE - 1);
					bestColumn = this.bestColumn;

				}
			}
		} else {
			// Same order for red: win now, then block black's win, then search to full depth.
			minValue(0, 1, -1, -Integer.MAX_VALUE, Integer.MAX_VALUE - 1);
			if (redWins) {

				bestColumn = this.bestColumn;
			} else {

				blackWins = false;
				redWins = false;
				maxValue(0, 1, -1, -Integer.MAX_VALUE,
						Integer.MAX_VALUE - 1);
				if (blackWins) {
					bestColumn = this.bestColumn;
				} else {
					minValue(0, maxDepth, -1, -Integer.MAX_VALUE,
							Integer.MAX_VALUE - 1);
					bestColumn = this.bestColumn;
				}
			}
		}
		return bestColumn;
	}

	public List<Connect4Move> getMoves(Connect4Move playedMove, boolean redMovesEmpty) {
		List<Connect4Move> result = new ArrayList<Connect4Move>();
		// redMovesEmpty picks a random opening. Otherwise the result is red's best column and its
		// landing row in board rows, which Connect4Game flips for display.
		if (redMovesEmpty) {
			result.add(randomRootMove());
		} else {
			int col = findBestColumn(Connect4Cell.R);
	        int row = board.getTop(col);
			Square frm = new Square(-1, col);
			Square to = new Square(row, col);
			result.add(new Connect4Move(frm, to, Connect4Cell.R));
		}
		return result;
	}

}
