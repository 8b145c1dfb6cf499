/*
 * Moves a piece drawable one pixel per step from a move's source square to its target. animateMove
 * computes both top-left corners, then loops on the calling thread, sleeping frameDelay between
 * steps and asking the view to repaint. drawPiece paints the piece at the current point whenever
 * the view draws. Because the loop sleeps, running it on the UI thread would hold back the
 * repaints it posts. Square size, piece size and the drawable are static, so the latest animator's
 * values apply to all.
 */
package com.valrolor.ui.games;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.zendenex.util.Debug;
import com.valrolor.commonpac.beans.move.Move;
import com.valrolor.prefs.board.BoardPoint;
import com.valrolor.boardgame.GameModel;

/**
 * Animates a piece moving across the board.
 */
  
public class PieceAnimator     {
  
  private static int          squareSize, pieceSize;
  private static Drawable     pieceDrawable;
  private GameModel           gameState;
  private GameView            view;
  private BoardPoint          endPoint, startPoint;
  private boolean             moving        = false;
  /** Delay between two consecutive frames */
  private int                 frameDelay;
  private AnimationDirection  direction;
  private int                 stepX, stepY;
  
  public PieceAnimator( GameView view, Drawable pieceDrawable,
      int frameDelay, AnimationDirection direction)
  {
    this.view = view;
    gameState = view.getGameState();
    PieceAnimator.pieceDrawable = pieceDrawable;
    this.frameDelay = frameDelay;
    this.direction = direction;
    pieceSize   = view.getPieceSize();
    squareSize  = view.getSquareSize();    
  }
  
  
//  PRIVATE METHODS

  
  private void stepPiece(int xStep, int yStep)  {
    switch (direction)    {
      case DIAGONAL:   startPoint.moveBy(xStep, yStep);   break;      
      case HORIZONTAL: startPoint.moveX(xStep);          break;  
      case VERTICAL:   startPoint.moveY(yStep);          break; 
      default:    
    }
  }

  /**
   * Compute the various elements of the path followed by this piece when move
   * is going to be played
   *      
   */ 
  private void setupPath(Move move) {
    // margin centres the piece in its square, e.g. (142 - 106) / 2 = 18 px; rows are flipped so
    // row 0 sits at the bottom.
    int margin = (squareSize - pieceSize) / 2, x, y;
    int col = move.getFromCol();
    int row = move.getFromRow();    
    x = view.getBoardLeft() + margin + (squareSize * col);
    y = view.getBoardTop()  + margin + (gameState.getRows() -
        1 - row) * squareSize;   

    startPoint = new BoardPoint(x, y);
    int toCol = move.getToCol();
    int toRow = move.getToRow();
    x = view.getBoardLeft() + margin + (squareSize * toCol);
    y = margin + view.getBoardTop() + (gameState.getRows() -
        1 - toRow) * squareSize;
    endPoint = new BoardPoint(x, y);
    // Screen y grows downward, so moving to a lower row steps +1 in y; with HORIZONTAL or
    // VERTICAL, the step for the other axis is not used.
    stepX = col <= toCol ? 1 : -1;
    stepY = row > toRow ? 1 : -1;    
  }  // End  setupPath


  public void drawPiece(Canvas g)   { 
    // Nothing is drawn unless an animation is running, and moving is false again once the last
    // step is reached.
    if (!moving)   return;
    int   x = startPoint.getX();
    int   y = startPoint.getY();
    pieceDrawable.setBounds(x, y, x + pieceSize, y + pieceSize);
    pieceDrawable.draw(g);
  }

  
  /**
   * Paints the animation for a single normal move.
   */
  public void animateMove(Move move)    {    
    gameState.selectOnBoard(move.getFrm());
    setupPath(move);
    moving         = true;
    while (moving)  {      
      stepPiece(stepX, stepY);
      // The loop stops only when the point equals endPoint exactly, so the end must be reachable
      // in one-pixel steps along direction.
      moving = !(startPoint.equals(endPoint));
      Debug.sleep(frameDelay);    
      view.postRepaint();
    }
  }  // End animateMove
    
} // End
