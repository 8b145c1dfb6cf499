/*
 * Moves the in-game chat callback onto the UI thread by posting a PlayChatMessageTask with the
 * arguments and the PlayActivity. When the fragment has no activity, the message is dropped.
 */
package com.valrolor.ui.game;

import com.valrolor.client.ResponseHandler;
import com.valrolor.ui.activity.PlayActivity;

final class PlayChatMessageListener implements ResponseHandler {
    final PlayChatFragment owner;

    PlayChatMessageListener(PlayChatFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handle(final Object... args) {

        final PlayActivity activity = (PlayActivity)owner.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new PlayChatMessageTask(this, args, activity));
        }
    }
}
