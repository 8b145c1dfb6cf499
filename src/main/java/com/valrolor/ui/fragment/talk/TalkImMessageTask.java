package com.valrolor.ui.fragment.talk;

import android.view.View;

final class TalkImMessageTask implements Runnable {
    private final TalkImMessageListener owner;

    TalkImMessageTask(TalkImMessageListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    	owner.owner.activity.refreshChats();
        owner.owner.deleteButton.setVisibility(View.VISIBLE);
    }
};
