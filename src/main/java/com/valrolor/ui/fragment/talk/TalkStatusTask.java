package com.valrolor.ui.fragment.talk;

import android.view.View;
import android.widget.ImageView;

import com.valrolor.connect4.R;

final class TalkStatusTask implements Runnable {
    private final TalkStatusListener owner;

    TalkStatusTask(TalkStatusListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int visibility = owner.owner.conversations.size() == 0 ? View.GONE : View.VISIBLE;
        ImageView deleteButton = (ImageView)owner.owner.getView().findViewById(R.id.deleteChat);
        deleteButton.setVisibility(visibility);
        boolean hasMadeChanges = owner.owner.conversations.size() == 0;

        if (hasMadeChanges) {
            owner.owner.messageAdapter.clear();
        }
    }
}
