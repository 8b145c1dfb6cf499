package com.valrolor.ui.game;

import com.valrolor.connect4.R;
import com.valrolor.ui2.UiUtils;

class DrawOfferUiRunnable implements Runnable {

    final DrawOfferListener owner;
    final boolean accepted;

    DrawOfferUiRunnable(DrawOfferListener owner, boolean accepted) {
        this.owner = owner;
        this.accepted = accepted;
    }

    public void run() {
        owner.fragment.drawnButton.setEnabled(true);
        if(!accepted) {
            String message = owner.fragment.getString(R.string.opponentRefusedDrawn);
            UiUtils.showOkDialogLater(owner.fragment.activity, message);
        }
    }

}
