package com.valrolor.ui.games.tictactoe;

import android.graphics.Canvas;

import com.valrolor.ai.tictactoe.TicTacToeGame;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.move.TicTacToeMove;
import com.valrolor.ui.games.GameRenderer;

public class TicTacToeRenderer implements GameRenderer<TicTacToeMove> {
	/** The game that receives the submitted moves. */
	private TicTacToeGame board;

	/**
	 * TicTacToeRenderer constructor.
	 *
	 * @param board
	 */
	public TicTacToeRenderer(final TicTacToeGame board) {
		this.board = board;
	}

	@Override
	public void drawBoard(final Canvas canvas) {
		// Nothing is animated for tic-tac-toe moves.
	}

	/**
	 * The move reaches the game at once, with no animation first, unlike the checkers renderer.
	 */
	@Override
	public void playMove(GamePlay play, TicTacToeMove move) {
		board.recordMove(play, move);

	}
}
