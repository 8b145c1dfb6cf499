/*
 * Shows the opponent's draw proposal for the game in args[0], on the UI thread. The draw button is
 * disabled first and stays off until DrawRefusedUiRunnable enables it.
 */
package com.valrolor.ui.game;

import com.valrolor.commonpac.beans.GamePlay;

class DrawProposalUiRunnable implements Runnable {

    final DrawProposalListener owner;
    final Object[] args;

    DrawProposalUiRunnable(DrawProposalListener owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    public void run() {
        owner.fragment.drawnButton.setEnabled(false);
        GamePlay gamePlay = (GamePlay) args[0];
        owner.fragment.showDrawnProposal(gamePlay);
    }

}
