/*
 * Reads the refusal flag and passes it to a DrawRefusedUiRunnable on the UI thread.
 */
package com.valrolor.ui.game;

import com.valrolor.client.ResponseHandler;

class DrawRefusedListener implements ResponseHandler {

    final PlayFragment fragment;

    DrawRefusedListener(PlayFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void handle(Object... args) {
        // Unboxing runs before the activity check, so a null or non-Boolean args[0] throws even
        // when detached.
        boolean refusedByMe = (Boolean) args[0];
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new DrawRefusedUiRunnable(this, refusedByMe));
        }
    }

}
