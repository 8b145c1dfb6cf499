/*
 * Refreshes the game list on the UI thread by notifying the activity's game play adapter that its
 * data changed, so the list view redraws.
 */
package com.valrolor.ui.game;

import com.valrolor.commonpac.beans.GamePlay;

import java.util.List;

class AdapterRefreshRunnable implements Runnable  {

    final GamePlayListFragment fragment;
    final Object data;

    AdapterRefreshRunnable(GamePlayListFragment fragment1, Object data) {
        fragment = fragment1;
        this.data = data;
    }

    @Override
    public void run() {
        List<GamePlay> activePlayList = (List) data;
        fragment.activity.getGamePlayAdapter().notifyDataSetChanged();
    }

}
