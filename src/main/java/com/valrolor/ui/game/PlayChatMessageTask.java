/*
 * Runs on the UI thread for an in-game chat message. It takes the SendIMMessage from the first
 * argument, decides whether the local user is red by comparing ids, and adds the bubble through
 * the fragment.
 */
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
        String text = msg.getMsg();
        ObjectId redId = msg.getRedId();

        boolean sentByRed = msg.isRed();

        boolean iAmRed = owner.owner.currentUser.getId().equals(redId);
        owner.owner.addMessage(iAmRed, sentByRed, text);

        // The sound plays only when the sender's side differs from mine; for example, red me with
        // a red message gives false, so messages from my own side play no sound.
        boolean notify = !iAmRed && sentByRed || iAmRed && !sentByRed;

        if (notify) {
            activity.playSound("chat_arrived");
        }
    }
};
