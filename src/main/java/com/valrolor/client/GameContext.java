/*
 * Mutable per-client state shared by the session, its dispatchers and the robot: the user, the
 * chosen game and game mode, connection and timing settings, the current board model, a move
 * counter and the GameSession. The getters backed by the session read through to the GameSession,
 * so setSession must be called before them; GameSession's constructor does this. Color checks ask
 * the given GamePlay which color the stored user holds.
 */
package com.valrolor.client;

import com.valrolor.boardgame.GameMode;
import com.valrolor.boardgame.GameModel;
import com.valrolor.boardgame.GamePlayController;
import com.valrolor.client.chat.TalkController;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.enums.Game;
import com.valrolor.commonpac.enums.PlayerColor;

public class GameContext {

    /**
     * Defaults to a blank User and tic-tac-toe until the setters replace them.
     */
    private User user = new User();
    private Game game = Game.TIC_TAC_TOE;

    private GameModel gameState;
    private GameSession session;

    private int moveCount = 0;

    private int port;
    private String host;
    private boolean keepAlive;
    private long startTime;
    private long sessionTimeout;
    private long pingInterval;
    private long keepAliveDelay;

    private boolean paused;

    private RobotGame robotGame;

    /**
     * Public and also settable; isHumanVersusMachine reads it and gives false while it is null.
     */
    public GameMode gameType;

    private CommandHandler commandHandler;

    public User getUser() {
        return user;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setGame(Game game) {
        this.game = game;
    }

    public void setGameState(GameModel gameState) {
        this.gameState = gameState;
    }

    public void setGameType(GameMode gameType) {
        this.gameType = gameType;
    }

    public void setCommandHandler(CommandHandler commandHandler) {
        this.commandHandler = commandHandler;
    }

    public void setSession(GameSession session) {
        this.session = session;
    }

    public void setRobotGame(RobotGame robotGame) {
        this.robotGame = robotGame;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * True only when the play reports the stored user as black; any other answer from
     * getPlayerColor, including null, gives false.
     */
    public boolean isBlackPlayer(GamePlay ply) {
        PlayerColor playerColor = ply.getPlayerColor(user);
        return PlayerColor.B.equals(playerColor);
    }

    public Game getGame() {
        return game;
    }

    public void setSessionTimeout(long sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public boolean isRedPlayer(GamePlay ply) {
        PlayerColor playerColor = ply.getPlayerColor(user);
        return PlayerColor.R.equals(playerColor);
    }

    public void setPingInterval(long pingInterval) {
        this.pingInterval = pingInterval;
    }

    /**
     * The constant is on the left, so a null gameType gives false rather than an exception.
     */
    public boolean isHumanVersusMachine() {
        return GameMode.HUMAN_VERSUS_MACHINE.equals(gameType);
    }

    public CommandHandler getCommandHandler() {
        return commandHandler;
    }

    public int getPort() {
        return port;
    }

    public String getHost() {
        return host;
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getSessionTimeout() {
        return sessionTimeout;
    }

    public long getPingInterval() {
        return pingInterval;
    }

    public GameSession getSession() {
        return session;
    }

    /**
     * Reads through the session and throws NullPointerException if setSession has not been called;
     * the same holds for the two getters below.
     */
    public AuthDispatcher getPlayerManager() {
        return session.getPlayerManager();
    }

    public GamePlayController getGameManager() {
        return session.getGameManager();
    }

    public TalkController getChatManager() {
        return session.getChatManager();
    }

    public GameModel getGameState() {
        return gameState;
    }

    public RobotGame getRobotGame() {
        return robotGame;
    }

    public void setKeepAliveDelay(long keepAliveDelay) {
        this.keepAliveDelay = keepAliveDelay;
    }

    public long getKeepAliveDelay() {
        return keepAliveDelay;
    }

    /**
     * The refresh interval and the ping interval are one stored value.
     */
    public long getRefreshInterval() {
        return pingInterval;
    }

    /**
     * Same flag as isKeepAlive.
     */
    public boolean isKeepAliveEnabled() {
        return keepAlive;
    }

    /**
     * Returns the whole User object, not a separate id.
     */
    public User getUserId() {
        return user;
    }

    // red moves first
    public boolean isMyTurn(GamePlay ply) {
        return isRedPlayer(ply);
    }

    // at the start of a game: red moves first, black waits
    public boolean isMyTurnAtStart(GamePlay ply) {
        return isRedPlayer(ply);
    }

    // the black player sees the board turned round
    public boolean isActiveUser(GamePlay ply) {
        return isBlackPlayer(ply);
    }

    /**
     * Starts at zero and only grows through incrementMoveCount; nothing in this class resets it.
     */
    public int getMoveCount() {
        return moveCount;
    }

    public void incrementMoveCount() {
        this.moveCount++;
    }
}
