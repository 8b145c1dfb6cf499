/*
 * Runs on the UI thread for an incoming IM and only decides whether to play the chat-arrived
 * sound; the message text is not shown here.
 */
package com.valrolor.ui.fragment.talk;

import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.messages.talk.SendIMMessage;

import org.bson.types.ObjectId;

final class TalkMessageTask implements Runnable {
    private final TalkMessageListener owner;
    private final Object[] args;

    TalkMessageTask(TalkMessageListener owner, Object[] args) {
        this.owner = owner;
		this.args = args;
    }

    @Override
    public void run() {
        SendIMMessage msg = (SendIMMessage) args[0];
        ObjectId redId = msg.getRedId();

        boolean sourceRed = msg.isRed();

        User user = owner.owner.appContext.getCurrentUser();

        boolean iAmRed = user.getId().equals(redId);

        // True when the sender's side differs from mine, such as red me with a black message or
        // black me with a red one. The sound also needs user.isIn() to be true.
        boolean notify = !iAmRed && sourceRed || iAmRed && !sourceRed;

        if (user.isIn())
        if (notify) {
            owner.owner.activity.playSound("chat_arrived");
        }
    }
}
