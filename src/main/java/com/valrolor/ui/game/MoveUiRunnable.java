/*
 * Updates the play screen after a move, on the UI thread. The args hold the game, whether it is
 * now the user's turn, and whether the game finished. A finished game makes both player panels
 * inactive and calls onOpponentTurn. Otherwise the board is refreshed and the panels follow the
 * turn. On the user's turn it shows the your-turn text, plays a sound, shows a toast when the
 * activity is not in the foreground, and calls onPlayerTurn. On the opponent's turn it calls
 * onOpponentTurn.
 */
package com.valrolor.ui.game;

import com.zendenex.commonAndroid.SoundPlayer;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.connect4.R;
import com.valrolor.ui.view.PlayerInfo;
import com.valrolor.ui2.ToastUtils;

class MoveUiRunnable implements Runnable {

    final MoveListener owner;
    final Object[] args;

    MoveUiRunnable(MoveListener owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    public void run() {
        GamePlay gamePlay = (GamePlay) args[0];
        boolean myTurn = (Boolean) args[1];
        boolean finished = (Boolean) args[2];
        // Cleared first; only the user's-turn branch sets new text.
        owner.fragment.setInfoText("");
        if (finished) {
            owner.fragment.setPlayerInfoActive(owner.fragment.redInfo, false);
            owner.fragment.setPlayerInfoActive(owner.fragment.blackInfo, false);
            owner.fragment.activity.onOpponentTurn();
        } else {
            boolean iAmRed = gamePlay.iAmRed(owner.fragment.user);
            owner.fragment.refreshGame();
            PlayerInfo playerInfo1, playerInfo2;
            // playerInfo1 is the user's own panel and playerInfo2 the opponent's. For example, a
            // black user gets blackInfo, then redInfo.
            if (iAmRed) {
                playerInfo1 = owner.fragment.redInfo;
            } else {
                playerInfo1 = owner.fragment.blackInfo;
            }
            if (iAmRed) {
                playerInfo2 = owner.fragment.blackInfo;
            } else {
                playerInfo2 = owner.fragment.redInfo;
            }
            if (myTurn) {
                owner.fragment.setInfoText(owner.fragment.getString(R.string.itIsYourTurn));
                SoundPlayer.getInstance(owner.fragment.getActivity()).playSound("player_joined_game");
                if (!owner.fragment.activity.isInForeground()) {
                    ToastUtils.makeToast(owner.fragment.getActivity(), owner.fragment.getString(R.string.yourOpponentHasPlayed), null);
                }
                owner.fragment.setPlayerInfoActive(playerInfo1, true);
                owner.fragment.setPlayerInfoActive(playerInfo2, false);
                owner.fragment.activity.onPlayerTurn();
            } else {
                owner.fragment.setPlayerInfoActive(playerInfo1, false);
                owner.fragment.setPlayerInfoActive(playerInfo2, true);
                owner.fragment.activity.onOpponentTurn();
            }
        }
    }

}
