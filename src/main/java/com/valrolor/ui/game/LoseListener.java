/*
 * Logs the lose response and passes its arguments to a LoseUiRunnable on the UI thread. The log
 * line is written even when no activity is attached.
 */
package com.valrolor.ui.game;

import com.valrolor.client.ResponseHandler;

class LoseListener implements ResponseHandler  {

    final PlayFragment fragment;

    LoseListener(PlayFragment fragment1) {
        this.fragment = fragment1;
    }

    @Override
    public void handle(Object... args) {
        fragment.log.debug("in Lose");
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new LoseUiRunnable(this, args));
        }
    }

}
