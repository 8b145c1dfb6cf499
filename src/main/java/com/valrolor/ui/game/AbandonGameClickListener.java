/*
 * Handles the abandon button: it stops any robot search, tells the activity the game stopped and
 * disables the button, then finishes the current play with ABANDON through the controller, or
 * shows the no-game notice if there is none.
 */
package com.valrolor.ui.game;

import android.os.SystemClock;
import android.view.View;

import com.valrolor.ErrorReporter;
import com.valrolor.client.RobotGame;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.enums.Command;
import com.valrolor.ui2.UiUtils;

import java.io.IOException;

/**
 * Abandons the current gamePlay.
 */
class AbandonGameClickListener implements View.OnClickListener {
  final PlayFragment f;

  private long lastClick;

  AbandonGameClickListener(final PlayFragment pF) {
    f = pF;
    this.lastClick = 0;
  }

  @Override
  public void onClick(final View v) {
    // Taps that UiUtils.isRecentClick counts as too soon are ignored; the time is stored before
    // any work, so a failed abandon still counts.
    if (!UiUtils.isRecentClick(lastClick)) {
      lastClick = SystemClock.elapsedRealtime();
      final RobotGame rg = f.context.getRobotGame();
      if (rg != null) {
        rg.stopSearch();
      }
      f.activity.onGameStopped();
      f.abandonButton.setEnabled(false);
      final GamePlay gamePlay = f.gamePlayManager.getCurrentPlay();
      if (gamePlay == null) {
        f.activity.showNoGamePlay();
      }
      else {
        try {
          f.gamePlayManager.finishGame(gamePlay, Command.ABANDON);
        }
        catch (IOException e) {
          ErrorReporter.report(e, Command.ABANDON, f.context);
        }
      }
    }
  }
}
