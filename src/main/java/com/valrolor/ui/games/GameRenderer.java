/*
 * Contract MoveTask calls from doInBackground to play a move.
 */
package com.valrolor.ui.games;

import android.graphics.Canvas;

import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.move.Move;

/**
 * Paints the board.
 */
public interface GameRenderer<M extends Move> {

  
  public void drawBoard(Canvas g);
    
    
  public void playMove(GamePlay play, M move);

}
