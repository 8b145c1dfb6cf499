/*
 * Passes the win response's arguments to a WinUiRunnable on the activity's UI thread, and drops
 * the response when the fragment has no activity.
 */
package com.valrolor.ui.game;

import com.valrolor.client.ResponseHandler;

class WinListener implements ResponseHandler {

    final PlayFragment fragment;

    WinListener(PlayFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void handle(Object... args) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new WinUiRunnable(this, args));
        }
    }

}
