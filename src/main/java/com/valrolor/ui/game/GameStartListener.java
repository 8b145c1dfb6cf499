/*
 * Passes the game-start response's arguments to a GameStartUiRunnable on the activity's UI thread,
 * and drops the response when the fragment has no activity.
 */
package com.valrolor.ui.game;

import com.valrolor.client.ResponseHandler;

class GameStartListener implements ResponseHandler  {

    final PlayFragment fragment;

    GameStartListener(PlayFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void handle(Object... args) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new GameStartUiRunnable(this, args));
        }
    }

}
