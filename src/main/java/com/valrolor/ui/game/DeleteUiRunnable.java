/*
 * After a game play is deleted, refreshes the game list adapter on the UI thread and marks the
 * activity as having no active game.
 */
package com.valrolor.ui.game;

import com.valrolor.commonpac.messages.game.DeleteGamePlayMessage;

class DeleteUiRunnable implements Runnable  {

    final DeleteListener owner;
    final Object[] args;

    DeleteUiRunnable(DeleteListener owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    public void run() {
        DeleteGamePlayMessage dgm = (DeleteGamePlayMessage) args[0];
        owner.fragment.activity.getGamePlayAdapter().notifyDataSetChanged();
        owner.fragment.activity.setGameActive(false);
    }

}
