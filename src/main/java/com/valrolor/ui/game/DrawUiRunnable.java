/*
 * Ends a drawn game on the UI thread. The game-over dialog shows the drawn message with the game
 * from args[0], the player level from args[1], and no final move.
 */
package com.valrolor.ui.game;

import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.enums.PlayerLevel;
import com.valrolor.connect4.R;

class DrawUiRunnable implements Runnable {

    final DrawListener owner;
    final Object[] args;

    DrawUiRunnable(DrawListener owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    public void run() {
        GamePlay gamePlay = (GamePlay) args[0];
        PlayerLevel playerLevel = (PlayerLevel) args[1];
        String message = owner.fragment.getString(R.string.gameDrawn);
        owner.fragment.showGameOverDialog(message, gamePlay, null, playerLevel);
    }

}
