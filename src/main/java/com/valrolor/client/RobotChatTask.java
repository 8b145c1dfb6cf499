/*
 * Runnable that makes the given RobotGame send one random chat line when it runs.
 */
package com.valrolor.client;

class RobotChatTask implements Runnable 
{
    final RobotGame robotGame;
    RobotChatTask(RobotGame robotGame) {
        this.robotGame = robotGame;
    }
    public void run() {
        robotGame.sendRandomChat();
    }
}
