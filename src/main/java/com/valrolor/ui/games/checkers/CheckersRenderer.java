/*
 * Wraps a PieceAnimator as the GameRenderer for checker moves: playing a move starts a diagonal
 * piece animation, and drawing the board paints the animator's current frame.
 */
package com.valrolor.ui.games.checkers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.move.CheckerMove;
import com.valrolor.ui.games.AnimationDirection;
import com.valrolor.ui.games.GameRenderer;
import com.valrolor.ui.games.GameView;
import com.valrolor.ui.games.PieceAnimator;

public class CheckersRenderer implements GameRenderer<CheckerMove> {

	private final int frameDelay = 7;
	private PieceAnimator pieceAnimator;

	public CheckersRenderer(final GameView view, final Drawable pieceImage) {
		pieceAnimator = new PieceAnimator(view, pieceImage, frameDelay, AnimationDirection.DIAGONAL);
	}

	@Override
	public void drawBoard(final Canvas canvas) {
		pieceAnimator.drawPiece(canvas);
	}

	@Override
	public void playMove(final GamePlay play, final CheckerMove move) {
		// Only the move reaches the animator; the GamePlay argument is not used here.
		pieceAnimator.animateMove(move);
	}

}
