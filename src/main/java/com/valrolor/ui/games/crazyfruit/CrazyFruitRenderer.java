package com.valrolor.ui.games.crazyfruit;

import android.graphics.Canvas;

import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.move.CrazyFruitMove;
import com.valrolor.d.a.crazyfruit.CrazyFruitGame;
import com.valrolor.ui.games.GameRenderer;

/**
 * The Class CrazyFruitRenderer.
 */
public class CrazyFruitRenderer implements GameRenderer<CrazyFruitMove> {
	
	private CrazyFruitGame board;

	/**
	 * Instantiates a new crazy fruit renderer.
	 */
	public CrazyFruitRenderer(CrazyFruitGame board) {
		this.board = board;
	}

	/**
	 * Draw board.
	 *
	 * @param canvas
	 *            the canvas
	 */
	@Override
	public void drawBoard(Canvas canvas) {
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
	public void playMove(GamePlay gamePlay, CrazyFruitMove move) {
		// Updates the game model only; the view shows the change on its next repaint.
		board.markSquare(gamePlay, move);
	}

}
