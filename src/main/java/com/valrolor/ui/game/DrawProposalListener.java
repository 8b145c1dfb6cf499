/*
 * Passes the draw-proposal response's arguments to a DrawProposalUiRunnable on the activity's UI
 * thread, and drops the response when the fragment has no activity.
 */
package com.valrolor.ui.game;

import com.valrolor.client.ResponseHandler;

class DrawProposalListener implements ResponseHandler {

    final PlayFragment fragment;

    DrawProposalListener(PlayFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void handle(Object... args) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new DrawProposalUiRunnable(this, args));
        }
    }

}
