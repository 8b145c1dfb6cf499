package com.valrolor.ui.game;

import com.valrolor.client.ResponseHandler;

class DrawOfferListener implements ResponseHandler {

    final PlayFragment fragment;

    DrawOfferListener(PlayFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void handle(Object... args) {
        boolean medium = (Boolean) args[0];
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new DrawOfferUiRunnable(this, medium));
        }
    }

}
