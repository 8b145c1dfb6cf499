/*
 * Passes waiting-player events to a WaitingUiRunnable on the UI thread, and shows the
 * player-waiting toast when asked.
 */
package com.valrolor.ui.game;

import com.valrolor.client.ResponseHandler;
import com.valrolor.connect4.R;
import com.valrolor.ui2.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class WaitingListener implements ResponseHandler {

    final GamePlayListFragment fragment;
    /**
     * Keys are waiting-player counts already announced. Values are only ever set to true, so a
     * key's presence marks its count as announced for this listener's lifetime.
     */
    Map<Integer, Boolean> announcedCounts;

    WaitingListener(GamePlayListFragment fragment1) {
        fragment = fragment1;
        this.announcedCounts = new HashMap<>();
    }

    void showWaitingMessage() {
        String message = fragment.getString(R.string.aPlayerIsWaiting);
        ToastUtils.makeToastWithDuration(fragment.activity, message, null, false);
    }

    @Override
    public void handle(Object... args) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new WaitingUiRunnable(this, args));
        }
    }

}
