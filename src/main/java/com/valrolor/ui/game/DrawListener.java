/*
 * Passes the draw response's arguments to a DrawUiRunnable on the activity's UI thread, and drops
 * the response when the fragment has no activity.
 */
package com.valrolor.ui.game;

import com.valrolor.client.ResponseHandler;

class DrawListener implements ResponseHandler  {

    final PlayFragment fragment;

    DrawListener(PlayFragment fragment1) {
        this.fragment = fragment1;
    }

    @Override
    public void handle(Object... args) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new DrawUiRunnable(this, args));
        }
    }

}
