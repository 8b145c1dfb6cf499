package com.valrolor.ui.game;

import com.valrolor.client.ResponseHandler;

class StartListener implements ResponseHandler {

    final PlayFragment fragment;

    StartListener(PlayFragment fragment1) {
        this.fragment = fragment1;
    }

    @Override
    public void handle(Object... args) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new StartUiRunnable(this, args));
        }
    }

}
