/*
 * Base view for a game board: it observes a GameModel and turns each GameEvent into UI work. It
 * also holds the layout numbers that subclasses compute and that hit-testing and touch handling
 * read. Layout fields are static, so every board view in the process shares one set of margins and
 * square size. Touches pass through BoardTouchListener, which checks inputEnabled. That flag is
 * cleared by updateLayout and when a move is displayed, and set again through setEnabled. Layout
 * resets and repaints are posted to the activity's UI thread with runOnUiThread.
 */
package com.valrolor.ui.games;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import com.zendenex.util.MessageQueue;
import com.valrolor.ui2.UiUtils;
import com.valrolor.boardgame.GameEvent;
import com.valrolor.boardgame.GameModel;
import com.valrolor.boardgame.GamePlayController;
import com.valrolor.client.GameEventType;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.move.Move;
import com.valrolor.commonpac.beans.move.Square;
import com.valrolor.connect4.R;
import com.valrolor.ui.activity.BaseActivity;
import com.valrolor.ui.activity.MessageActivity;
import com.valrolor.ui.activity.PlayActivity;
import com.valrolor.ui.games.checkers.CheckersView;

import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

@SuppressWarnings("serial")
public abstract class GameView<M extends Move, C> extends LinearLayout
    implements Observer {
    
//  Layout values shared by all board views.

  static public int highlightColor;
  static       public int horizontalMargin, boardLeft, boardTop;  
  static protected int pieceSize;
  static public int squareSize;
                        
  protected BaseActivity activity;
  
  protected GameRenderer< M >  renderer;
  protected GameModel< M, C >  gameState;
  protected boolean           inputEnabled       = false;
  /**
   * postMessage clears this before adding, so after a post it holds just that message.
   */
  protected MessageQueue      messageQueue       = new MessageQueue();
  protected final String      logTag             = getClass().getSimpleName();      
  /**
   * Time of the last accepted touch, read and written by BoardTouchListener to drop repeated taps.
   */
  long lastTouchTime = 0;

  protected GamePlayController gamePlayController;


//  Lifecycle

  
  protected GameView(Context context) {
    super(context);
  }

  
  protected GameView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The context must be a BaseActivity; showMessage and GAME_NO_LONGER_EXISTS further cast it to
    // MessageActivity and PlayActivity.
    this.activity = (BaseActivity) context;
  }

  
  protected abstract int  rowAt(int y);
  
  
  protected abstract int columnAt(int x);
  
  
 /**
   * Return the square at pixel position (x, y)
   * 
   *  @return The square at pixel position (x, y)  
   */
  protected Square squareAt(int x, int y) {
    // Either index is -1 for a pixel off the board, so callers check the square with inBoard
    // before using it.
    int    row =  rowAt(y);
    int    col = columnAt(x);
    return new Square(row, col);
  }

  
  /**
   * Initial settings.      
   */
  public void updateLayout() {
    setInputEnabled(false);      
  }

  // Initialise the board
  public abstract void initBoard();

  // Re-initialise the board
  public abstract void refreshBoard();

  
  // Move a piece on the board
  public abstract void playMove(GamePlay play, M move) throws IOException;

  
  public void setGameState(GameModel<M, C> gameState) {
    this.gameState = gameState;
  }
      
   
  // Events

  protected void postMessage(GameEvent message) {
    messageQueue.clear();
    messageQueue.add(message);
  }

  
  public void showMessage(String message) {
    ((MessageActivity) activity).displayMessage(message);
  }
    
    
  protected void attachTouchListener() {
    setOnTouchListener(new BoardTouchListener(this));
  }

  
  public void postRepaint() {
    activity.runOnUiThread(new RepaintRunnable(this));
  }

  
  public void setInputEnabled(boolean enabled) {
    this.inputEnabled = enabled;
  }

  
  // Getters & setters

  
  public abstract int  getSquareSize();
  
  
  public abstract int  getPieceSize();
  
  
  public GameModel getGameState() {   return gameState;  }


  public Activity getActivity() { return activity; }


  public int getBoardLeft() {     return CheckersView.boardLeft;  }


  public int getBoardTop() {    return CheckersView.boardTop; }


  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    // Enabling the view also opens it to touches, and disabling it closes them.
    setInputEnabled(enabled);      
  }

  
//  SUBCLASSES
  
  
  /**
   * Callback on game event.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void update(Observable observable, Object o)  {
    // Only GameModel notifications are handled, and their argument is taken to be a GameEvent.
    if  (!(observable  instanceof GameModel)) return;
    final GameEvent  message    = (GameEvent) o;               
    Log.i(logTag, "message: " + message.getType());
    GameEventType  messageType = message.getType();
    
    switch (messageType)       {
      case INIT:           
        // The layout reset is posted while refreshBoard runs at once on the calling thread; if
        // that thread is the UI thread, runOnUiThread runs the reset first.
        activity.runOnUiThread(
          new ResetBoardRunnable(this)
        );
        refreshBoard();
        break;
        
      case DISPLAY_MESSAGE:            
        postMessage(
          new GameEvent(GameEventType.DISPLAY_MESSAGE, message.getText())
        );
        showMessage(message.getText());
        postRepaint();
        break;
        
      case DISPLAY_MOVE:           
        M move = (M) message.getMove();
        GamePlay play = message.getPlay();            
        // Input stays off until setEnabled turns it back on, e.g. from MoveTask when the game is
        // not over.
        setInputEnabled(false);
        try {
          playMove(play, move); 
          
        } catch (IOException ex) {
          String  detail = activity.getString(R.string.serverDown);
          String  errorMessage = activity.getString(R.string.appCantConnect) + "\n"
              + detail;            
           UiUtils.createOkDialog(activity, errorMessage, null);
        }
        break;

      case RESET:           
        refreshBoard();
        break;
        
      case FINISH_MOVE:
        play = message.getPlay();
        String colorName = gameState.getCurrentColor(play).getNameKey();
        // The colour name is a resource key, turned into display text before it is shown with the
        // prompt.
        colorName =  UiUtils.getStringResource(activity.getApplicationContext(), colorName);
        showMessage(colorName + ": " +
            activity.getString(R.string.finishYourMove));
        postRepaint();
        break;
    
      case REPAINT:
        postRepaint();
        break;
        
      case GAME_NO_LONGER_EXISTS:
        PlayActivity playActivity = (PlayActivity) activity;
        playActivity.onGameNoLongerExists();                      
        break;                
    } 
  }
}
