package com.valrolor.ui.game;

import com.valrolor.client.ResponseHandler;

class GameEndListener implements ResponseHandler {

    final PlayFragment fragment;

    GameEndListener(PlayFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void handle(Object... args) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new GameEndUiRunnable(this, args));
        }
    }

}
