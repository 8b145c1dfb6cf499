/*
 * Passes the move response's arguments to a MoveUiRunnable on the activity's UI thread, and drops
 * the response when the fragment has no activity.
 */
package com.valrolor.ui.game;

import com.valrolor.client.ResponseHandler;

class MoveListener implements ResponseHandler {

    final PlayFragment fragment;

    MoveListener(PlayFragment fragment1) {
        this.fragment = fragment1;
    }

    @Override
    public void handle(Object... args) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new MoveUiRunnable(this, args));
        }
    }

}
