/*
 * Debounced click handler for the remove-tab button. It selects the conversation at the last tab
 * position, deletes it through the fragment, and decrements the shared tab counter.
 */
package com.valrolor.ui.fragment.talk;

import android.os.SystemClock;
import android.view.View;

import com.valrolor.client.chat.Conversation;
import com.valrolor.ui2.UiUtils;

class TalkRemoveTabClickListener implements View.OnClickListener {
    private final TalkChatFragment owner;
    private long lastClickTime;

    TalkRemoveTabClickListener(TalkChatFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    	if (UiUtils.isRecentClick(lastClickTime)) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        // Removes the conversation of the last tab
        if (owner.tabsController.getTabCount() == 0) {
            return;
        }
        // The tab index is used directly as the conversation index: with 3 tabs the index is 2,
        // and get(2) is selected for deletion.
        int lastTabPosition = owner.tabsController.getTabCount() - 1;
        Conversation selected = owner.conversations.get(lastTabPosition);
        owner.conversations.setSelected(selected);
        owner.deleteSelectedConversation();
        TalkChatFragment.tabCounter--;
    }
}
