/*
 * Passes the timeout response's arguments to a TimeoutUiRunnable on the activity's UI thread, and
 * drops the response when no activity is attached.
 */
package com.valrolor.ui.game;

import com.valrolor.client.ResponseHandler;

class TimeoutListener implements ResponseHandler  {

    final PlayFragment fragment;

    TimeoutListener(PlayFragment fragment1) {
        this.fragment = fragment1;
    }

    @Override
    public void handle(Object... args) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new TimeoutUiRunnable(this, args));
        }
    }

}
