package com.valrolor.ui.game;

import com.valrolor.commonpac.messages.talk.SendIMMessage;
import com.valrolor.ui.activity.PlayActivity;

import org.bson.types.ObjectId;

final class PlayChatMessageTask implements Runnable {
    private final PlayChatMessageListener owner;
    private final Object[] args;
    private final PlayActivity activity;

    PlayChatMessageTask(PlayChatMessageListener owner, Object[] args, PlayActivity activity) {
        this.owner = owner;
        this.args = args;
        this.activity = activity;
    }

    @Override
    public void run() {
        SendIMMessage msg = (SendIMMessage) args[0];
        String text1 = msg.getMsg();
        ObjectId sourceId = msg.getRedId();

        boolean sourceGreen = msg.isRed();

        boolean mine = owner.owner.currentUser.getId().equals(sourceId);
        owner.owner.addMessage(mine, sourceGreen, text1);

        boolean notify = !mine && sourceGreen || mine && !sourceGreen;

        if (notify) {
            activity.playSound("chat_arrived");
        }
    }
};
