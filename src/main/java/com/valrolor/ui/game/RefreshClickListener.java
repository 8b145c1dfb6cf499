/*
 * Asks the game play manager to refresh the game list when the refresh button is clicked. Clicks
 * that UiUtils.isRecentClick reports as too close to the last accepted one are dropped.
 */
package com.valrolor.ui.game;

import android.os.SystemClock;
import android.view.View;

import com.valrolor.ui2.UiUtils;

class RefreshClickListener implements View.OnClickListener  {

    final GamePlayListFragment fragment;
    private long lastClickTime;

    RefreshClickListener(GamePlayListFragment fragment){
        this.fragment = fragment;
        lastClickTime = 0;
    }

    public void onClick(View view)  {
        if (!UiUtils.isRecentClick(lastClickTime)) {
            lastClickTime = SystemClock.elapsedRealtime();
            fragment.gamePlayManager.refreshGames();
        }
    }

}
