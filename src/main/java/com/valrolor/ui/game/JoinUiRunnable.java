/*
 * Handles a join notification on the UI thread. If the user's current play is a different game
 * from the one joined in args[0], the old play is closed locally as finished and lost by the user.
 * The game list is then refreshed, and an OK dialog names the red player who is ready to play.
 * With no current play, or when it is the joined game, nothing happens.
 */
package com.valrolor.ui.game;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.valrolor.client.GamePlayUtils;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.enums.GameOutcome;
import com.valrolor.commonpac.enums.GameStatus;
import com.valrolor.connect4.R;
import com.valrolor.ui2.UiUtils;

class JoinUiRunnable implements Runnable  {

    final JoinListener owner;
    final Object[] args;

    JoinUiRunnable(JoinListener owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    public void run() {
        GamePlay gamePlay = (GamePlay) args[0];
        GamePlay activePlay = owner.fragment.gamePlayManager.getGamePlayStore().findCurrentPlay();
        boolean active = activePlay != null;
        if (active && !activePlay.equals(gamePlay)) {
            activePlay.setStatus(GameStatus.FINISHED);
            // The outcome is a loss for the user: if the user is red it is BLACK_WIN, otherwise
            // RED_WIN.
            GameOutcome gst = GamePlayUtils.isRed(activePlay, owner.fragment.context.getCurrentUser()) ? GameOutcome.BLACK_WIN : GameOutcome.RED_WIN;
            activePlay.setGst(gst);
            owner.fragment.gamePlayManager.refreshGames();
            Activity activity = owner.fragment.context.getCurrentActivity();
            if (!activity.isFinishing()) {
                String message = activity.getResources().getString(R.string.humanReadyToPlay) + " " + gamePlay.getRedUserName() + ".";
                Dialog dialog = UiUtils.createOkDialog(activity, message, null);
                Button okButton = dialog.findViewById(R.id.okButton);
                View.OnClickListener dismissDialogListener = new OkDismissListener(this, dialog);
                okButton.setOnClickListener(dismissDialogListener);
                // Shown only while the fragment's activity exists and is not finishing.
                if (owner.fragment.activity != null && !owner.fragment.activity.isFinishing()) {
                    dialog.show();
                }
            }
        }
    }

}
