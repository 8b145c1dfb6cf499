/*
 * Wires one client session: a transport is chosen from ConnectionConfig, and four dispatchers are
 * built around that connection and the shared GameContext. Incoming envelopes reach dispatch,
 * which offers each one to all four dispatchers. The add*Listener methods route authentication
 * outcomes to handlers stored on the AuthDispatcher.
 */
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
    private ChatDispatcher roomManager;
    private GamePlayController gameManager;
    private TalkController chatManager;

    /**
     * Hook up all the components and activate the
     * dispatcher services
     */
    public GameSession(GameContext ctx) {
        // Registered in the context first, so that anything built below, or anything that later
        // looks up ctx.getSession as WebSocketGameConnection.onMessage does, reaches this session.
        ctx.setSession(this);
        this.connection = createConnection(ctx);
        playerManager = new AuthDispatcher(connection, ctx);
        roomManager = new ChatDispatcher(connection, ctx);
        gameManager = new GamePlayController(connection, ctx);
        chatManager = new TalkController(connection, ctx);
    }

    public ChatDispatcher getRoomManager() {
        return roomManager;
    }

    /**
     * The default NIO setting yields a TcpConnection, and RobotGame casts its session's connection
     * to TcpConnection, so robot sessions depend on that setting; any unrecognized value throws
     * RuntimeException.
     */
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

    /**
     * Null envelopes are dropped. There is no routing by command here: every envelope goes to the
     * auth, room, game and chat handlers in that fixed order.
     */
    public void dispatch(Envelope env) {
        if (env != null) {
            env.getCmd();
            playerManager.dispatch(env);
            roomManager.dispatch(env);
            gameManager.dispatch(env);
            chatManager.handleEnvelope(env);
        }
    }


    /**
     * The session keeps no handlers itself; this method and each add method below forward to one
     * setter on the AuthDispatcher.
     */
    public void addDisconnectListener(ResponseHandler handler) {
        playerManager.setDisconnectHandler(handler);
    }


    public void addWarningListener(ResponseHandler handler) {
        playerManager.setWarningHandler(handler);
    }

    public void addIncompatibleVersionListener(ResponseHandler handler) {
        playerManager.setIncompatibleVersionHandler(handler);
    }

    public void addLoginListener(ResponseHandler handler) {
        playerManager.setLoginHandler(handler);
    }

    public void addLogoutListener(ResponseHandler handler) {
        playerManager.setLogoutHandler(handler);
    }


    public void addUsernameTakenListener(ResponseHandler handler) {
        playerManager.setUsernameTakenHandler(handler);

    }

    public void addCreateAccountListener(ResponseHandler handler) {
        playerManager.setCreateAccountHandler(handler);
    }


    public void addUnknownUserListener(ResponseHandler handler) {
        playerManager.setUnknownUserHandler(handler);
    }

    public void addWrongPasswordListener(ResponseHandler handler) {
        playerManager.setWrongPasswordHandler(handler);
    }


    public void addAlreadyConnectedListener(ResponseHandler handler) {
        playerManager.setAlreadyConnectedHandler(handler);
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
