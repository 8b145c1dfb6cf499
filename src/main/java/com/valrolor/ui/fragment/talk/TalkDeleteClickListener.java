/*
 * Debounced click handler for the delete-chat button. A click that UiUtils.isRecentClick flags
 * against the last accepted time is dropped; otherwise the time is recorded and the fragment
 * deletes its selected conversation.
 */
package com.valrolor.ui.fragment.talk;

import android.os.SystemClock;
import android.view.View;

import com.valrolor.ui2.UiUtils;

class TalkDeleteClickListener implements View.OnClickListener {
    private final TalkChatFragment owner;
    private long lastClickTime;

    TalkDeleteClickListener(TalkChatFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (UiUtils.isRecentClick(lastClickTime)) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        owner.deleteSelectedConversation();

    }
}
