/*
 * Ends a game lost on time, on the UI thread. The message is won-by-timeout when the fragment's
 * user is the winner and the timeout message otherwise. The game-over dialog shows it with no
 * final move.
 */
package com.valrolor.ui.game;

import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.enums.PlayerLevel;
import com.valrolor.connect4.R;

class TimeoutUiRunnable implements Runnable {

    final TimeoutListener owner;
    final Object[] args;

    TimeoutUiRunnable(TimeoutListener owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    public void run() {
        GamePlay gamePlay = (GamePlay) args[0];
        PlayerLevel playerLevel = (PlayerLevel) args[1];
        String message;
        User winner = gamePlay.getWinner();
        // A null winner compares as not equal and gives the timeout message.
        if (owner.fragment.user.equals(winner)) {
            message = owner.fragment.getString(R.string.wonByTimeout);
        } else {
            message = owner.fragment.getString(R.string.playTimeout);
        }
        owner.fragment.showGameOverDialog(message, gamePlay, null, playerLevel);
    }

}
