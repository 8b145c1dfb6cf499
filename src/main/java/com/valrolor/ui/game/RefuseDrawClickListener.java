/*
 * Handles the no button of the draw-proposal dialog: it tells the controller the proposal is
 * refused and then closes the dialog.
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
 * Refuses a drawn proposal.
 * @see AcceptDrawClickListener
 */
class RefuseDrawClickListener implements View.OnClickListener {
  final PlayFragment f;
  final GamePlay gamePlay;
  final Dialog dialog;

  private long lastClick;

  RefuseDrawClickListener(final PlayFragment pF, final GamePlay pArg1, final Dialog pArg2) {
    this.f = pF;
    this.gamePlay = pArg1;
    this.dialog = pArg2;
  }

  @Override
  public void onClick(final View v) {
    if (!UiUtils.isRecentClick(lastClick)) {
      lastClick = SystemClock.elapsedRealtime();
      // If sending fails, the command handler is run with REFUSE_DRAWN; the dialog is closed
      // afterwards in both cases, unlike the accept path, which closes it first.
      try {
        f.gamePlayManager.refuseDraw(this.gamePlay);
      }
      catch (IOException e) {
        f.context.getClient().getCommandHandler().onCommand(Command.REFUSE_DRAWN);
      }
      this.dialog.dismiss();
    }
  }
}
