/*
 * Switches to the play screen on the UI thread when a player joins. The game is marked active, and
 * the play fragment is shown and given the game and the user's color, with its controls disabled.
 * The red player also hears the joined sound.
 */
package com.valrolor.ui.game;

import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.User;
import com.valrolor.ui.activity.PlayActivity;

class PlayerJoinedUiRunnable implements Runnable {

    final PlayerJoinedListener owner;
    final Object[] args;

    PlayerJoinedUiRunnable(PlayerJoinedListener owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    public void run() {
        GamePlay gamePlay = (GamePlay) args[0];
        owner.fragment.activity.setGameActive(true);
        // The cast requires the hosting activity to be a PlayActivity.
        PlayActivity activity = (PlayActivity) owner.fragment.getActivity();
        activity.showPlayFragment();
        PlayFragment playFragment = activity.getPlayFragment();
        User user = owner.fragment.context.getCurrentUser();
        boolean iAmRed = gamePlay.iAmRed(user);
        playFragment.setControlsEnabled(false);
        playFragment.showGamePlay(gamePlay, iAmRed);
        if (iAmRed) {
            owner.fragment.activity.playSound("player_joined_game");
        }
    }

}
