package com.valrolor.ui.game;

import com.valrolor.client.ResponseHandler;

class PlayerMoveListener implements ResponseHandler {

    final PlayFragment fragment;

    PlayerMoveListener(PlayFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void handle(Object... args) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new PlayerMoveUiRunnable(this, args));
        }
    }

}
