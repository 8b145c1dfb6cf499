/*
 * Turns a finger lift on the board into a square click on the model. It ignores touches while
 * input is off and drops lifts too soon after the last accepted one. It maps the pixel to a square
 * and passes in-board squares to onSquareClicked, showing a dialog on IOException.
 */
package com.valrolor.ui.games;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.valrolor.ui2.UiUtils;
import com.valrolor.commonpac.beans.move.Square;
import com.valrolor.connect4.R;

import java.io.IOException;

/**
 * Touch listener for the board squares.
 */
class BoardTouchListener
  implements  View.OnTouchListener  
{
  final GameView view;
  
  
  BoardTouchListener(GameView view) {
    this.view = view;
  }

  
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Returning true even here consumes the event, so it never reaches other handlers.
    if (!view.inputEnabled)  return true;

    int action = event.getAction();
    switch (action) {
      case MotionEvent.ACTION_UP: 
        if (!UiUtils.isVeryRecentClick(view.lastTouchTime))   {
          view.lastTouchTime = SystemClock.elapsedRealtime();
          int x     =  (int) event.getX();
          int  y     =  (int) event.getY();
          Square  square = view.squareAt(x, y);
          if  (!square.inBoard(view.gameState.getRows(), view.gameState.getColumns()))
            break;
          try {
            view.gameState.onSquareClicked(square);                                         
        
          } catch (IOException ex) {
            String  detail = view.activity.getString(R.string.serverDown);
            String  errorMessage = view.activity.getString(R.string.appCantConnect) + "\n"
                + detail;              
            UiUtils.createOkDialog(view.activity, errorMessage, null);  
          }
        }
    }// End "case"
    return true;
  }
  
}
