package com.valrolor.ui.fragment.talk;

import com.valrolor.client.ResponseHandler;

final class TalkImMessageListener implements ResponseHandler {
    final TalkChatFragment owner;

    TalkImMessageListener(TalkChatFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handle(final Object... args) {
    	if (owner.getActivity() != null)
    		owner.getActivity().runOnUiThread(new TalkImMessageTask(this));
    }
}
