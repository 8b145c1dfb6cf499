/*
 * Prepares the play screen on the UI thread when a game starts. It enables the board, clears the
 * waiting state, and sets the turn indicator from the user's color. It then stops and disables the
 * start button, refreshes the board, starts the timers and marks the game started. The red player
 * is told it is their turn and the activity gets its turn callback; the other player hears the
 * start sound instead.
 */
package com.valrolor.ui.game;

import com.valrolor.client.GamePlayUtils;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.enums.PlayerColor;
import com.valrolor.connect4.R;

class GameStartUiRunnable implements Runnable {

    final GameStartListener owner;
    final Object[] args;

    GameStartUiRunnable(GameStartListener owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    public void run() {
        GamePlay gamePlay = (GamePlay) args[0];
        owner.fragment.boardView.setEnabled(true);
        owner.fragment.activity.setWaitingForOpponent(false);
        User user = owner.fragment.context.getCurrentUser();
        boolean iAmRed = PlayerColor.R.equals(GamePlayUtils.colorOf(gamePlay, user));
        owner.fragment.setTurnIndicator(iAmRed);
        owner.fragment.startGameButton.stopBlinking();
        owner.fragment.refreshGame();
        // Recomputed through GamePlay.iAmRed with the fragment's user; this value drives the text,
        // the turn callback and the sound.
        iAmRed = gamePlay.iAmRed(owner.fragment.user);
        String text = iAmRed ? owner.fragment.getString(R.string.itIsYourTurn) : owner.fragment.getString(R.string.gameHasStarted);
        owner.fragment.setInfoText(text);
        owner.fragment.activity.setGameStarted(true);
        owner.fragment.startGameButton.setEnabled(false);
        owner.fragment.switchTimers(true);
        owner.fragment.redInfo.startBlink();
        if (iAmRed) {
            owner.fragment.activity.onPlayerTurn();
        }
        if (!iAmRed) {
            owner.fragment.activity.playSound("game_started");
        }
    }

}
