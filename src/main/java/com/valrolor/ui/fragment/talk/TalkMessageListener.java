/*
 * Moves the incoming-message callback onto the UI thread, handing its arguments to a
 * TalkMessageTask. When the fragment has no activity, the message is dropped.
 */
package com.valrolor.ui.fragment.talk;

import com.valrolor.client.ResponseHandler;

final class TalkMessageListener implements ResponseHandler {
    final TalkChatFragment owner;

    TalkMessageListener(TalkChatFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handle(final Object... args) {
        if (owner.getActivity() != null)
			owner.getActivity().runOnUiThread(new TalkMessageTask(this, args));
    }
}
