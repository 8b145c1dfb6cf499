/*
 * Handles the confirm button of the quit-game dialog. It closes the dialog, abandons the running
 * game through the activity, then selects the spinner position chosen before the dialog opened.
 */
package com.valrolor.ui.game;

import android.os.SystemClock;
import android.view.View;

import com.valrolor.ui2.OkCancelDialog;
import com.valrolor.ui2.UiUtils;

class ConfirmQuitClickListener implements View.OnClickListener  {

    final GamePlayListFragment owner;
    final OkCancelDialog dialog;
    /**
     * The spinner index picked by the user, held until the user confirms.
     */
    final int position;
    private long lastClickTime;

    ConfirmQuitClickListener(GamePlayListFragment owner, OkCancelDialog dialog, int position) {
        this.owner = owner;
        this.dialog = dialog;
        this.position = position;
    }

    public void onClick(View view) {
        if (!UiUtils.isRecentClick(lastClickTime)) {
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            // Abandon comes before selectGame, keeping the rule in GameSelectListener that a
            // running game is quit before switching.
            owner.activity.abandonCurrentGame();
            owner.selectGame(position);
        }
    }

}
