/*
 * Ends a game decided by abandonment, on the UI thread. The outcome message depends on whether the
 * holder's user is the winner, and the game-over dialog is shown with no final move.
 */
package com.valrolor.ui.game;

import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.enums.PlayerLevel;
import com.valrolor.connect4.R;

class AbandonDialogUiRunnable implements Runnable {

    final AbandonDialogListener holder;
    final Object[] args;

    AbandonDialogUiRunnable(AbandonDialogListener holder, Object[] args) {
        this.holder = holder;
        this.args = args;
    }

    public void run() {
        GamePlay gamePlay = (GamePlay) args[0];
        PlayerLevel playerLevel = (PlayerLevel) args[1];
        String message;
        User winner = gamePlay.getWinner();
        // The call is equals on the user, so a null winner is false and gives the you-abandoned
        // message.
        if (holder.f.user.equals(winner)) {
            message = holder.f.getString(R.string.wonByAbandon);
        } else {
            message = holder.f.getString(R.string.youAbandoned);
        }
        holder.f.showGameOverDialog(message, gamePlay, null, playerLevel);
    }

}
