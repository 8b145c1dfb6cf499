/*
 * Handles the cancel button of the quit-game dialog. It closes the dialog and moves the game
 * spinner back to the selected game, looked up by its localized name.
 */
package com.valrolor.ui.game;

import android.os.SystemClock;
import android.view.View;

import com.valrolor.ui2.OkCancelDialog;
import com.valrolor.ui2.UiUtils;

class CancelQuitClickListener implements View.OnClickListener {

    final GamePlayListFragment owner;
    final OkCancelDialog dialog;
    private long lastClickTime;

    CancelQuitClickListener(GamePlayListFragment owner, OkCancelDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // Clicks that UiUtils.isRecentClick reports as too close to the last accepted one are
        // dropped, and lastClickTime records each accepted click.
        if (!UiUtils.isRecentClick(lastClickTime)) {
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            String gameName = UiUtils.getStringResource(owner.context, owner.selectedGame.getLangKey());
            // The localized name is upper-cased to match the adapter's entries.
            int pos = owner.adapter.getPosition(gameName.toUpperCase());
            owner.gameSpinner.setSelectedPosition(pos);
        }
    }

}
