/*
 * Hands the abandon response's arguments to an AbandonUiRunnable on the activity's UI thread.
 */
package com.valrolor.ui.game;

import com.valrolor.client.ResponseHandler;

class AbandonListener implements ResponseHandler  {

    final PlayFragment fragment;

    AbandonListener(PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handle(Object... args) {
        // With no activity attached, the response is dropped.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new AbandonUiRunnable(this, args));
        }
    }

}
