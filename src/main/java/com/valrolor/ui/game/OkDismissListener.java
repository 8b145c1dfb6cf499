/*
 * Closes the dialog opened by JoinUiRunnable when its OK button is clicked. Clicks that
 * UiUtils.isRecentClick reports as too close to the last accepted one are dropped.
 */
package com.valrolor.ui.game;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;

import com.valrolor.ui2.UiUtils;

class OkDismissListener implements View.OnClickListener {

    final JoinUiRunnable owner;
    final Dialog dialog;
    /**
     * Starts at zero, meaning no click has been accepted yet.
     */
    private long lastClickTime;

    OkDismissListener(JoinUiRunnable owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        if (!UiUtils.isRecentClick(lastClickTime)) {
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
        }
    }

}
