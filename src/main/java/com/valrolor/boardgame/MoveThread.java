package com.valrolor.boardgame;

import com.zendenex.util.MathUtil;
import com.zendenex.util.Debug;
import com.valrolor.client.RobotGame;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.move.Move;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * A thread that computes a response move and hands it to the callback.
 *
 * @param <M> the generic type
 */
public class MoveThread<M extends Move> extends Thread {

  /** The log. */
  private final Logger log = Logger.getLogger(MoveThread.class);

  /** The cancelled. */
  private volatile boolean cancelled = false;

  /** The play. */
  private GamePlay play;

  /** The move. */
  private M pendingMove;

  /** The controller. */
  private GameModel controller;

  /** The callback. */
  private RobotGame callback;

  /**
   * Sole constructor.
   *
   * @param play the play
   * @param move the move to respond to
   * @param controller the controller
   * @param callBack the call back
   */
  public MoveThread(GamePlay play, M move, GameModel controller, RobotGame callBack) {
    this.play = play;
    this.pendingMove = move;
    this.controller = controller;
    this.callback = callBack;
  }

  /**
   * Sets whether the computed move should not be sent.
   *
   * @param flag
   */
  public void setCancelled(boolean flag) {

    this.cancelled = flag;
  }


  @Override
  public void run() {

    // Only happens before red's first recorded move.
    if(controller.isRedMovesEmpty()) {
      Debug.sleep(0);
    }
    Long start = System.currentTimeMillis();
    List<Move> moves = controller.generateResponses(pendingMove);
    // Only the first response is used. With no responses, nothing is applied, recorded or sent.
    if (!moves.isEmpty()) {
      Move move = moves.get(0);
      callback.applyMove(play, move);
      // The move is applied unflipped, but the flipped copy is what goes into the move lists.
      Move flipped = controller.flipMove(move);
      controller.addMove(flipped);
      log.info("moveRedAtBottom: " + MathUtil.millisToSeconds(start, System.currentTimeMillis()));
      // Cancelling suppresses only the send; the move is still applied and recorded. The flag is
      // volatile so a cancel from another thread is seen.
      if(!cancelled) {
        callback.sendMove(move, play);
      }
    }
  }
}
