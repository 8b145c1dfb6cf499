/*
 * Click handler for the add-tab button. After a debounce check, it makes two users with fresh
 * ObjectIds, names them from the shared static TalkChatFragment.tabCounter, and asks the
 * fragment's ChatManager to create a conversation between them.
 */
package com.valrolor.ui.fragment.talk;

import android.os.SystemClock;
import android.view.View;

import com.valrolor.commonpac.beans.User;
import com.valrolor.ui2.UiUtils;

import org.bson.types.ObjectId;

class TalkAddTabClickListener implements View.OnClickListener {
    private final TalkChatFragment owner;
    private long lastClickTime;

    TalkAddTabClickListener(TalkChatFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    	if (UiUtils.isRecentClick(lastClickTime)) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        // Adds a conversation between two generated users
        User red = new User(ObjectId.get(), "red" + TalkChatFragment.tabCounter);
        User black = new User(ObjectId.get(), "black" + TalkChatFragment.tabCounter);
        owner.conversations.createConversation(red, black);

        // The counter rises only after creation, so with the counter at 3 this click made red3 and
        // black3 and the next makes red4 and black4; the remove-tab listener lowers the same
        // counter.
        TalkChatFragment.tabCounter++;


    }
}
