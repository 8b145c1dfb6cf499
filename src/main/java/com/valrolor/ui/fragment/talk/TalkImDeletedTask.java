/*
 * Runs on the UI thread after an IM is deleted and brings the delete button and message list in
 * line with how many conversations remain.
 */
package com.valrolor.ui.fragment.talk;

import android.view.View;
import android.widget.ImageView;

import com.valrolor.connect4.R;

final class TalkImDeletedTask implements Runnable {
    private final TalkImDeletedListener owner;

    TalkImDeletedTask(TalkImDeletedListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // With zero conversations left, the delete button is hidden and the message list is
        // cleared; with one or more, the button stays visible and the list is left alone.
        int visibility = owner.owner.conversations.size() == 0 ? View.GONE : View.VISIBLE;
        ImageView deleteButton = (ImageView)owner.owner.getView().findViewById(R.id.deleteChat);
        deleteButton.setVisibility(visibility);
        boolean noConversations = owner.owner.conversations.size() == 0;

        if (noConversations) {
            owner.owner.messageAdapter.clear();
        }
    }
}
