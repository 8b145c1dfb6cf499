/*
 * Plays one move in two phases. doInBackground hands the first move to the renderer off the UI
 * thread. onPostExecute then updates the model and the turn state on the UI thread. The move field
 * carries the move between phases, and an AsyncTask runs only once, so each task serves one move.
 */
package com.valrolor.ui.games;

import android.os.AsyncTask;

import com.valrolor.AndroidPacContext;
import com.valrolor.ErrorReporter;
import com.valrolor.client.GamePlayUtils;
import com.valrolor.boardgame.GameModel;
import com.valrolor.boardgame.GamePlayController;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.move.Move;
import com.valrolor.commonpac.enums.Command;
import com.valrolor.commonpac.enums.GameOutcome;
import com.valrolor.commonpac.enums.PlayerColor;
import com.valrolor.ui.activity.BaseActivity;

/**
 * Task for making a move, then updating the UI with the result.
 */
public class MoveTask<M extends Move> extends AsyncTask<M, Void, Void> {
  
  protected GamePlay          gamePlay;
  protected M                 move;
  protected GameView          view;
  protected GameModel         gameState;
  protected GameRenderer      renderer;
  protected BaseActivity      activity;
  private AndroidPacContext  app;
  
  public MoveTask(GamePlay gamePlay, GameView view, BaseActivity activity,
      GameRenderer renderer) {
    this.gamePlay   = gamePlay;
    this.view        = view;
    this.activity    = activity;
    this.renderer    = renderer;
    this.gameState   = view.getGameState();
    this.app = (AndroidPacContext) activity.getApplicationContext();
  }
  

//  LISTENERS  
  
  
  public Void applyMove(M... moves) {
    // Only the first argument is used; an empty array throws.
    this.move = moves[0]; 
    renderer.playMove(gamePlay, move);
    return null;
  }
  
  
  /**
   * Callback on end of move
   */
  public void onMoveFinished(Void unused) {
    GameOutcome outcome = null;
    // The model applies the move and sets up the opponent before the selection is cleared and the
    // turn change announced, and the outcome is judged on that updated state.
    gameState.applyMove(gamePlay, move);

    PlayerColor opponentColor = gameState.prepareOpponentTurn(gamePlay, move);
    gameState.setSelectedSquare(null);
    gameState.onTurnChanged(gamePlay, opponentColor);
    try {
      outcome = gameState.processOutcome(gamePlay, move);
    } catch (Exception e) {
       // If judging the outcome throws, the error is reported and the outcome held by the play is
       // used, so endOfGame is still decided.
       ErrorReporter.report(e, Command.WIN, app);   
       outcome = gamePlay.getGst();
    }
    boolean  endOfGame = outcome.isEndOfGame();
    view.setEnabled(!endOfGame);

    GamePlayController controller = app.getGamePlayController();

    // The user is told it is their turn when their colour is the one now to move.
    boolean myTurn = opponentColor.equals(
        GamePlayUtils.colorOf(gamePlay, app.getCurrentUser()));  

    controller.notifyTurn(gamePlay, myTurn, endOfGame);

    // Let the computer reply when red is to play and the game goes on
    if  (app.isComputerGame() && opponentColor.isRed() &&
          !endOfGame) {
      app.getRobotGame().startMoveSearch(gamePlay, move);  
    } 
    
  }
  
  
  /*
   * Override AsyncTask superclass
   */
  
  @Override
  public Void doInBackground(M... move) {
    return applyMove(move);
  }

  
  /**
   * Callback on end of move.
   */
  @Override
  public void onPostExecute(Void unused) {
    onMoveFinished(unused);
  }

}
