/*
 * Handles the draw-proposal button: it sends a draw proposal for the controller's current play, or
 * shows the no-game notice when there is none.
 */
package com.valrolor.ui.game;

import android.os.SystemClock;
import android.view.View;

import com.valrolor.ErrorReporter;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.enums.Command;
import com.valrolor.connect4.R;
import com.valrolor.ui2.ToastUtils;
import com.valrolor.ui2.UiUtils;

import java.io.IOException;

/**
 * Propose draw.
 * @see StartGameClickListener
 */
class DrawnProposalClickListener implements View.OnClickListener {
  final PlayFragment f;

  private long lastClick;

  DrawnProposalClickListener(final PlayFragment pF) {
    f = pF;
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
          f.gamePlayManager.proposeDraw(gamePlay);
        }
        catch (IOException e) {
          ErrorReporter.report(e, Command.PROPOSE_DRAWN, f.context);
          // Returning here keeps the button enabled and skips the confirmation toast, so the user
          // can try again after a failed send.
          return;
        }
        // The button is disabled only after a successful send, and a toast then confirms the
        // proposal went out.
        f.drawnButton.setEnabled(false);
        ToastUtils.makeToast(f.activity, f.getString(R.string.drawnProposalSent), null);
      }
    }
  }
}
