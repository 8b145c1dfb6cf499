/*
 * Handles an abandoned game on the UI thread, taking the game and player level from args. If the
 * fragment's user won, the game-over dialog shows the won-by-abandon message. Otherwise the game
 * is finished directly and the activity is told, with no dialog.
 */
package com.valrolor.ui.game;

import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.enums.PlayerLevel;
import com.valrolor.connect4.R;

class AbandonUiRunnable implements Runnable {

    final AbandonListener owner;
    final Object[] args;

    AbandonUiRunnable(AbandonListener owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    public void run() {
        GamePlay gamePlay = (GamePlay) args[0];
        PlayerLevel playerLevel = (PlayerLevel) args[1];
        User winner = gamePlay.getWinner();
        // A null winner compares as not equal, so it takes the finish-without-dialog branch.
        if (owner.fragment.user.equals(winner)) {
            String message = owner.fragment.getString(R.string.wonByAbandon);
            owner.fragment.showGameOverDialog(message, gamePlay, null, playerLevel);
        } else {
            owner.fragment.finishGame(gamePlay);
            owner.fragment.activity.onGameFinished();
        }
    }

}
