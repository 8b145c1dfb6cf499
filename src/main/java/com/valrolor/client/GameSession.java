package com.valrolor.client;

import com.valrolor.boardgame.GamePlayController;
import com.valrolor.net.TcpConnection;
import com.valrolor.client.chat.TalkController;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.messages.Envelope;

/**
 * This is a game session
 *
 */
public class GameSession {

    private final String className = getClass().getSimpleName();
    private final org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(GameSession.class);

    private GameConnection connection;

    private AuthDispatcher playerManager;
    private ChatDispatcher userManager;
    private GamePlayController gameManager;
    private TalkController chatManager;

    /**
     * Hook up all the components and activate the
     * dispatcher services
     */
    public GameSession(GameContext ctx) {
        ctx.setSession(this);
        this.connection = createConnection(ctx);
        playerManager = new AuthDispatcher(connection, ctx);
        userManager = new ChatDispatcher(connection, ctx);
        gameManager = new GamePlayController(connection, ctx);
        chatManager = new TalkController(connection, ctx);
    }

    public ChatDispatcher getUserManager() {
        return userManager;
    }

    public GameConnection createConnection(GameContext ctx) {
        GameConnection conn = null;
        if (ConnectionConfig.connectTech.isWebSocket()) {
            conn = new WebSocketGameConnection(ctx);
        } else if (ConnectionConfig.connectTech.isSocket()) {
            conn = new ServerConnection(ctx);
        } else if (ConnectionConfig.connectTech.isNio()) {
            conn = new TcpConnection(this, ctx);
        }
        else {
            throw new RuntimeException(ConnectionConfig.connectTech+" is an unknown CONNECT_TECH value");
        }
        return conn;
    }

    public void dispatch(Envelope env) {
        if (env != null) {
            env.getCmd();
            playerManager.dispatch(env);
            userManager.dispatch(env);
            gameManager.dispatch(env);
            chatManager.handleEnvelope(env);
        }
    }


    public void addPlayerListener(ResponseHandler disposer) {
        playerManager.setDisconnectHandler(disposer);
    }


    public void addMoveListener(ResponseHandler disposer) {
        playerManager.setWarningHandler(disposer);
    }

    public void addChatListener(ResponseHandler disposer) {
        playerManager.setIncompatibleVersionHandler(disposer);
    }

    public void addUserListener(ResponseHandler disposer) {
        playerManager.setLoginHandler(disposer);
    }

    public void addTableListener(ResponseHandler disposer) {
        playerManager.setLogoutHandler(disposer);
    }


    public void addRoomListener(ResponseHandler disposer) {
        playerManager.setUsernameTakenHandler(disposer);

    }

    public void addBoardListener(ResponseHandler disposer) {
        playerManager.setCreateAccountHandler(disposer);
    }


    public void addScoreListener(ResponseHandler disposer) {
        playerManager.setUnknownUserHandler(disposer);
    }

    public void addTimerListener(ResponseHandler disposer) {
        playerManager.setWrongPasswordHandler(disposer);
    }


    public void addStatusListener(ResponseHandler disposer) {
        playerManager.setAlreadyConnectedHandler(disposer);
    }

    public GameConnection getConnection() {
        return connection;
    }

    public GamePlayController getGameManager() {
        return gameManager;
    }

    public AuthDispatcher getPlayerManager() {
        return playerManager;
    }

    public TalkController getChatManager() {
        return chatManager;
    }
}
