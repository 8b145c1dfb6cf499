/*
 * Passes the join response's arguments to a JoinUiRunnable on the activity's UI thread, and drops
 * the response when the fragment has no activity.
 */
package com.valrolor.ui.game;

import com.valrolor.client.ResponseHandler;

class JoinListener implements ResponseHandler {

    final GamePlayListFragment fragment;

    JoinListener(GamePlayListFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void handle(Object... args) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new JoinUiRunnable(this, args));
        }
    }

}
