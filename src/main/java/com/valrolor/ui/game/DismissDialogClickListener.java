/*
 * Handles the OK button of the game-over dialog by closing it and telling the activity the result
 * was seen, ignoring taps that come too close together.
 */
package com.valrolor.ui.game;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;

import com.valrolor.ui2.UiUtils;

/**
 * OK game over.
 */
class DismissDialogClickListener implements View.OnClickListener {
  final PlayFragment f;
  final Dialog dialog;

  private long lastClick;

  DismissDialogClickListener(final PlayFragment pF, final Dialog pArg1) {
    f = pF;
    this.dialog = pArg1;
  }

  @Override
  public void onClick(final View v) {
    if (!UiUtils.isRecentClick(lastClick)) {
      lastClick = SystemClock.elapsedRealtime();
      this.dialog.dismiss();
      f.activity.onGameOverConfirmed();
    }
  }
}
