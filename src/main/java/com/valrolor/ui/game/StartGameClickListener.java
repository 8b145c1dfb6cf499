/*
 * Handles the start button: it asks the controller to start the current play, or shows the no-game
 * notice when there is none.
 */
package com.valrolor.ui.game;

import android.os.SystemClock;
import android.view.View;

import com.valrolor.ErrorReporter;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.enums.Command;
import com.valrolor.ui2.UiUtils;

import java.io.IOException;

/**
 * Starts a game. Disables btn.
 */
class StartGameClickListener implements View.OnClickListener {
  final PlayFragment f;

  private long lastClick;

  StartGameClickListener(final PlayFragment pF) {
    this.f = pF;
    this.lastClick = 0;
  }

  @Override
  public void onClick(final View v) {
    if (!UiUtils.isRecentClick(lastClick)) {
      lastClick = SystemClock.elapsedRealtime();
      final GamePlay gamePlay = f.gamePlayManager.getCurrentPlay();
      if (gamePlay == null) {
        f.activity.showNoGamePlay();
      }
      else {
        try {
          f.gamePlayManager.startGame(gamePlay, null);
          // The button is disabled only once startGame returns without error; on IOException it
          // stays enabled and the error is reported with START_GAME.
          f.startGameButton.setEnabled(false);
        }
        catch (IOException e) {
          ErrorReporter.report(e, Command.START_GAME, f.context);
        }
      }
    }
  }
}
