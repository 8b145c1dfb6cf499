/*
 * Moves the IM-deleted callback onto the UI thread by posting a TalkImDeletedTask. When the
 * fragment has no activity attached, the event is dropped.
 */
package com.valrolor.ui.fragment.talk;

import com.valrolor.client.ResponseHandler;

final class TalkImDeletedListener implements ResponseHandler {
    final TalkChatFragment owner;

    TalkImDeletedListener(TalkChatFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handle(final Object... args) {
        if (owner.getActivity() != null)
			owner.getActivity().runOnUiThread(new TalkImDeletedTask(this));
    }
}
