/*
 * Turns a click on the create-game button into the fragment's tryCreateGame. Clicks that
 * UiUtils.isRecentClick reports as too close to the last accepted one are dropped.
 */
package com.valrolor.ui.game;

import android.os.SystemClock;
import android.view.View;

import com.valrolor.ui2.UiUtils;

class CreateGameClickListener implements View.OnClickListener  {

    final GamePlayListFragment fragment;
    private long lastClickTime;

    CreateGameClickListener(GamePlayListFragment fragment) {
        this.fragment = fragment;
        // Zero means no click has been accepted yet.
        lastClickTime = 0;
    }

    public void onClick(View view) {
        if (!UiUtils.isRecentClick(lastClickTime)) {
            lastClickTime = SystemClock.elapsedRealtime();
            fragment.tryCreateGame();
        }
    }

}
