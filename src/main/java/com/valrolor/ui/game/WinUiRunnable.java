/*
 * Ends a won game on the UI thread. The board is disabled first so no further moves are taken. The
 * game-over dialog then shows the won message with the game, the deciding move and the player
 * level from args[0] to args[2].
 */
package com.valrolor.ui.game;

import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.move.Move;
import com.valrolor.commonpac.enums.PlayerLevel;
import com.valrolor.connect4.R;

class WinUiRunnable implements Runnable {

    final WinListener owner;
    final Object[] args;

    WinUiRunnable(WinListener owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    public void run() {
        GamePlay gamePlay = (GamePlay) args[0];
        Move move = (Move) args[1];
        PlayerLevel playerLevel = (PlayerLevel) args[2];
        owner.fragment.boardView.setEnabled(false);
        String message = owner.fragment.getString(R.string.youWon);
        owner.fragment.showGameOverDialog(message, gamePlay, move, playerLevel);
    }

}
