/*
 * Handles the yes button of the draw-proposal dialog: the dialog is closed first, then the
 * controller sends the draw acceptance for the play this dialog was built for.
 */
package com.valrolor.ui.game;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;

import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.enums.Command;
import com.valrolor.ui2.UiUtils;

import java.io.IOException;

/**
 * Accepts a drawn proposal.
 */
class AcceptDrawClickListener implements View.OnClickListener {
  final PlayFragment f;
  final Dialog dialog;
  final GamePlay gamePlay;

  private long lastClick;

  AcceptDrawClickListener(final PlayFragment pF, final Dialog pArg1, final GamePlay pArg2) {
    f = pF;
    this.dialog = pArg1;
    this.gamePlay = pArg2;
  }

  @Override
  public void onClick(final View v) {
    if (!UiUtils.isRecentClick(lastClick)) {
      lastClick = SystemClock.elapsedRealtime();
      this.dialog.dismiss();
      // If sending fails, the client's command handler is run with PROPOSE_DRAWN instead of the
      // error being reported.
      try {
        f.gamePlayManager.sendDrawn(this.gamePlay, null);
      }
      catch (IOException e) {
        f.context.getClient().getCommandHandler().onCommand(Command.PROPOSE_DRAWN);
      }
    }
  }
}
