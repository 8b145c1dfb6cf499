/*
 * Moves the IM-created callback onto the UI thread by posting a TalkImCreatedTask. When the
 * fragment has no activity, the event is dropped.
 */
package com.valrolor.ui.fragment.talk;

import com.valrolor.client.ResponseHandler;

final class TalkImCreatedListener implements ResponseHandler {
    final TalkChatFragment owner;

    TalkImCreatedListener(TalkChatFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handle(final Object... args) {
    	if (owner.getActivity() != null)
    		owner.getActivity().runOnUiThread(new TalkImCreatedTask(this));
    }
}
