/*
 * Announces waiting players on the UI thread. It acts only when the list in args[0] holds a robot
 * game that is full or being played, and then counts the joinable games in that list. A count of 1
 * or 2 shows the waiting toast, once per count value.
 */
package com.valrolor.ui.game;

import com.valrolor.client.GamePlayList;
import com.valrolor.commonpac.beans.GamePlay;

import java.util.Collection;

class WaitingUiRunnable implements Runnable {

    final WaitingListener owner;
    final Object[] args;

    WaitingUiRunnable(WaitingListener owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    public void run() {
        Collection<GamePlay> playList = (Collection) args[0];
        GamePlay robotPlay = GamePlayList.findRobotGame(playList);
        if(robotPlay !=null) {
            if (robotPlay.isFull() || robotPlay.isPlaying()) {
                int waitingPlayers = owner.fragment.gamePlayManager.getGamePlayStore().filterJoinable(playList).size();
                // For example, counts 1, 1, 2 give two toasts, and counts of 0 or 3 give none.
                if (waitingPlayers != 0 && waitingPlayers <= 2) {
                    // each number of waiting players is announced only once
                    Boolean announced = owner.announcedCounts.get(waitingPlayers);
                    if (announced == null) {
                        owner.announcedCounts.put(waitingPlayers, true);
                        owner.showWaitingMessage();
                    }
                }
            }
        }
    }

}
