package com.valrolor.ui.games.connect4;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.move.Connect4Move;
import com.valrolor.ui.games.AnimationDirection;
import com.valrolor.ui.games.GameRenderer;
import com.valrolor.ui.games.GameView;
import com.valrolor.ui.games.PieceAnimator;

/**
 * The Class Connect4Renderer.
 */
public class Connect4Renderer implements GameRenderer<Connect4Move> {
	
	/** The piece animator. */
	private PieceAnimator pieceAnimator;
	
	/** Delay between two frames. */
	private final int frameDelay = 1;

	/**
	 * Instantiates a new connect4 renderer.
	 *
	 * @param gameView
	 *            the game view
	 * @param pieceIcon
	 *            the piece icon
	 */
	public Connect4Renderer(GameView gameView, Drawable pieceIcon) {
		// VERTICAL makes the checker drop down its column. A frame delay of 1 keeps the drop fast.
		pieceAnimator = new PieceAnimator(gameView, pieceIcon, frameDelay,
				AnimationDirection.VERTICAL);
	}

	/**
	 * Draw board.
	 *
	 * @param canvas
	 *            the canvas
	 */
	@Override
	public void drawBoard(Canvas canvas) {
		// Draws only the piece in flight; the board and the placed pieces are drawn by the view.
		pieceAnimator.drawPiece(canvas);
	}

	/**
	 * Show move.
	 *
	 * @param gamePlay
	 *            the game play
	 * @param move
	 *            the move
	 */
	@Override
	public void playMove(GamePlay gamePlay, Connect4Move move) {
		// Starts the drop animation. The final cell is shown by the view's own drawing of the game
		// state.
		pieceAnimator.animateMove(move);
	}

}
