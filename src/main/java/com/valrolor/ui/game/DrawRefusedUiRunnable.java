/*
 * Ends a refused draw proposal on the UI thread. The draw button is enabled again, and a message
 * dialog is shown only when the opponent refused; a refusal by the user is silent.
 */
package com.valrolor.ui.game;

import com.valrolor.connect4.R;
import com.valrolor.ui2.UiUtils;

class DrawRefusedUiRunnable implements Runnable {

    final DrawRefusedListener owner;
    final boolean refusedByMe;

    DrawRefusedUiRunnable(DrawRefusedListener owner, boolean refusedByMe) {
        this.owner = owner;
        this.refusedByMe = refusedByMe;
    }

    public void run() {
        owner.fragment.drawnButton.setEnabled(true);
        if(!refusedByMe) {
            String message = owner.fragment.getString(R.string.opponentRefusedDrawn);
            UiUtils.showOkDialogLater(owner.fragment.activity, message);
        }
    }

}
