/*
 * Runs on the UI thread after an IM is created. It asks the activity to refresh its chats and
 * shows the fragment's delete button, reaching both through the listener's owner.
 */
package com.valrolor.ui.fragment.talk;

import android.view.View;

final class TalkImCreatedTask implements Runnable {
    private final TalkImCreatedListener owner;

    TalkImCreatedTask(TalkImCreatedListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    	owner.owner.activity.refreshChats();
        owner.owner.deleteButton.setVisibility(View.VISIBLE);
    }
};
