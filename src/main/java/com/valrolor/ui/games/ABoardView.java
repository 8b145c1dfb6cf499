/*
 * Lays out and paints a rectangular grid board on top of GameView. updateLayout derives the
 * margins, square size and piece size from resources, the screen width and the model's column
 * count, and stores them in GameView's static layout fields. The drawing and hit-testing methods
 * all read those same fields. Model row 0 is at the bottom of the screen, so every conversion
 * between a row and a y coordinate flips it with rows - 1 - row.
 */
package com.valrolor.ui.games;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.zendenex.util.MathUtil;
import com.valrolor.ui2.UiUtils;
import com.valrolor.commonpac.beans.move.Move;
import com.valrolor.commonpac.beans.move.Square;
import com.valrolor.connect4.R;

import java.io.Serializable;

/**
 * M is the move type and C is passed through to GameModel; boardColor is static, so all board
 * views share the colour loaded by the latest updateLayout.
 */
@SuppressWarnings("serial")
public abstract class ABoardView<M extends Move, C>
  extends GameView<M, C> implements Serializable  
{

//  Colors
  static protected int boardColor;
  
//  Dimensions and measures
  
  protected boolean showLabels = false;


//  Lifecycle
   
   /**
   * Constructor. Called by the framework
   */
  public ABoardView(Context context) {
    super(context);
  }
  
 /**
   * Constructor. Called by the framework
   */
  public ABoardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    updateLayout();
  }

  
  /**
   * Paint row labels
   */
  private void drawRowLabel(Canvas g, int id) {
    // Labels count from the bottom: drawing row 0 is the top row, so with 6 rows it is labelled 5;
    // the same text goes in the left margin and just right of the board.
    Paint  paint = UiUtils.createPaint(Color.WHITE, Paint.Style.STROKE, 25);
    String rowName = "" + (gameState.getRows() - 1 - id);
    
    float xx = horizontalMargin / 2 - 2;
    float yy = boardTop + id * squareSize + squareSize / 2 + 12;
    g.drawText(rowName, xx, yy, paint);

    g.drawText("" + (gameState.getRows() - 1 - id),
      boardLeft + gameState.getColumns() * squareSize + squareSize * 0.20f, yy,
      paint);

  }
  
  /**
   * Paint column labels
   */
  private void drawColumnLabel(Canvas g, int id) {
    Paint  paint = UiUtils.createPaint(Color.WHITE, Paint.Style.STROKE, 25);
    // Each column label is the plain index, starting at the column's centre, drawn a fifth of a
    // square above the board and half a square below it.
    float  xx = horizontalMargin + (squareSize / 2) + (id * squareSize);
    float  yy = boardTop - 0.20f * squareSize;
    g.drawText("" + id, xx, yy, paint);
    yy = boardTop + gameState.getRows() * squareSize + squareSize / 2;
    g.drawText("" + id, xx, yy, paint);
  }
  
  
  /**
   * row at vertical position y
   * 
   * @return -1 if no square at this position
   */
  protected int rowAt(int y) {
    // Returns -1 outside the board's vertical span; otherwise the pixel row is flipped, e.g.
    // boardTop 100, squareSize 142, 6 rows: y = 150 gives pixel row 0, model row 5.
    if (! MathUtil.isInRange(boardTop, y, boardTop + squareSize * gameState.getRows()))
      return -1;        
    int  row = (y - boardTop) / squareSize;
    return gameState.getRows() - row - 1;      
  }


  @Override
  public void updateLayout() {
    super.updateLayout();
    boardColor = getResources().getColor(R.color.connect4_board);
    highlightColor = getResources().getColor(R.color.square_highlight); 
    
    int  screenWidth = UiUtils.getScreenWidth(getContext());
    @SuppressWarnings("unused")
    int  screenHeight = UiUtils.getScreenHeight(getContext());

    horizontalMargin = (int) getResources().getDimension(R.dimen.horizontal_margin); 
    // showLabels must be set before this runs; the extra 15 px of margin also shrinks the squares.
    if (showLabels) horizontalMargin += 15;
    boardTop  = (int) getResources().getDimension(R.dimen.board_origin_y);
    boardLeft = horizontalMargin;                 
    // Integer division, e.g. width 1080, margin 40, 7 columns: (1080 - 80) / 7 = 142, and pieces
    // take three quarters of that, 106.
    squareSize = (screenWidth - (2 * horizontalMargin)) / gameState.getColumns();
    pieceSize = 3 * squareSize / 4;
  }


  public void applyPreferences(SharedPreferences prefs) {           
  }


  /**
   *  Draw a board
   */
  protected void drawBoard(Canvas g) {
    // The outline spans the canvas width minus both margins, with height rows * squareSize; two
    // rectangles one pixel apart make a two-pixel frame.
    int        boardSize =  g.getWidth() - 2 * horizontalMargin;
    float        left = boardLeft, top  = boardTop;   
    float xx2 = left + boardSize, yy2 = top + gameState.getRows() * squareSize;
    Paint  p  = UiUtils.createPaint(Color.BLACK, Paint.Style.STROKE);            
    g.drawRect(left, top, xx2, yy2, p);    
    g.drawRect(left + 1, top + 1, xx2 + 1, yy2 + 1, p);    
  }
    
    
  /**
   * Fill a square
   *   
   */
  protected void fillSquare(Canvas g, int color, Square square)     {
    Paint  p  = UiUtils.createPaint(color, Paint.Style.FILL);            
    int  row = square.getRow(), column = square.getCol();
    float left   = boardLeft - 1 + column * squareSize;
    float top    = boardTop  - 1 + ((gameState.getRows() - 1 - row) * squareSize);
    float xx2 = left + squareSize, yy2 = top + squareSize;
    g.drawRect(left, top, xx2, yy2, p);
  }
  
  
  /**
   * Draw the highlight surround for a square.
   */
  protected void drawHighlight(Canvas g, Square square)
  {
    // Gray is used while the view is disabled; the fill is inset 3 px on each side so the square's
    // edge stays visible.
    int      color = getResources().getColor(R.color.Gray);
    color = isEnabled() ? highlightColor : color;
    Paint  p     =        UiUtils.createPaint(color, Paint.Style.FILL);
    int      row   =        square.getRow(), column = square.getCol();
    float  left   =        boardLeft - 1 + (squareSize * column);
    float  top    =        boardTop  - 1 + 
                                     ((gameState.getRows() - 1 - row) * squareSize) ;
    float xx2 = left + squareSize, yy2 = top + squareSize;
    g.drawRect(left + 3,  top  + 3, xx2 - 3, yy2 - 3, p);      
  }
  

  /**
   * Move hook, empty by default
   */
  public void onMove(M move)  {     
  } 


  //  GETTERS & SETTERS
  
  /**
   * Return the size of a piece
   */
  @Override
  public int getPieceSize() {     return pieceSize;  }
    

  
  /**
   * column at horizontal position x
   * 
   * @return -1 if no square at this position
   */
  protected int columnAt(int x) {   
    // Same range test as rowAt but without flipping, e.g. x = 300 with boardLeft 40 and squareSize
    // 142 gives (260) / 142 = column 1.
    if (! MathUtil.isInRange(boardLeft, x, boardLeft  + squareSize * gameState.getColumns()))
      return  -1;
    return (x - boardLeft) / squareSize;
  }
  
  
  protected void drawSquares(Canvas g) {
    for (int row = 0; row < gameState.getRows(); row++) {  
      if (showLabels) drawRowLabel(g, row);
      for (int column = 0; column < gameState.getColumns(); column++) {  
        if (showLabels) drawColumnLabel(g, column);
        drawSquare(g,  new Square(row, column));
      }
    }
  }


  protected void drawSquare(Canvas g, Square square) {
     fillSquare(g, square.isWhite() ? Color.WHITE : boardColor, square);    
  }

  
  @Override
  public int getSquareSize()    {  return  squareSize;              }

  
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // The desired size runs from the view origin to the board's right and bottom edges, so the
    // margins are included; EXACTLY takes the parent's size and AT_MOST caps the desired size at
    // it.
    int boardWidth = boardLeft + squareSize * gameState.getColumns();
    int boardHeight = boardTop + squareSize * gameState.getRows();
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    int width;
    int height;

    
    if (widthMode == MeasureSpec.EXACTLY) {
      width = widthSize;
    } else if (widthMode == MeasureSpec.AT_MOST) {
      width = Math.min(boardWidth, widthSize);
    } else {
      width = boardWidth;
    }
    
    if (heightMode == MeasureSpec.EXACTLY) {
      height = heightSize;
    } else if (heightMode == MeasureSpec.AT_MOST) {
      height = Math.min(boardHeight, heightSize);
    } else {
      height = boardHeight;
    }
      
    setMeasuredDimension(width, height);
  }


  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    // Redraws so drawHighlight picks up its enabled or disabled colour.
    invalidate();    
  }
  
  
} // End class ABoardView
