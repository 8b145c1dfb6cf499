/*
 * Plays the robot side of a game within the client. The robot gets its own GameContext and
 * GameSession with keep-alive and refresh switched off, and it holds the human side's
 * GamePlayController as messageSink, which receives the robot's moves and chat directly. A
 * JOIN_GAME envelope leads to startGame, which broadcasts START_GAME and loops it back into
 * handleEnvelope to start a MoveThread that is given this robot. A received chat message schedules
 * a delayed random reply, and end-of-game commands ask messageSink to check the robot game.
 */
package com.valrolor.client;

import com.zendenex.util.RunnableWrapper;
import com.valrolor.boardgame.GameModel;
import com.valrolor.boardgame.GamePlayController;
import com.valrolor.boardgame.MoveThread;
import com.valrolor.net.TcpConnection;
import com.valrolor.client.chat.Conversation;
import com.valrolor.commonpac.ICstsCommon;
import com.valrolor.commonpac.ISerializer;
import com.valrolor.commonpac.SerializerFactory;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.beans.move.Move;
import com.valrolor.commonpac.enums.Command;
import com.valrolor.commonpac.enums.Game;
import com.valrolor.commonpac.enums.GameStatus;
import com.valrolor.commonpac.messages.Envelope;
import com.valrolor.commonpac.messages.Message;
import com.valrolor.commonpac.messages.game.JoinGameMessage;
import com.valrolor.commonpac.messages.game.MoveMessage;
import com.valrolor.commonpac.messages.game.StartGameMessage;
import com.valrolor.commonpac.messages.talk.SendIMMessage;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class RobotGame<M extends Move> {

    private static org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(RobotGame.class.toString());

    private TcpConnection robotConnection;
    private GamePlayController gameManager;
    private GameModel playManager;
    private MoveThread searchTask;
    private ISerializer serializer = SerializerFactory.buildSerializer();

    private User robotUser = ICstsCommon.ROBOT;
    /**
     * The human side's controller; every envelope the robot produces is passed to it within the
     * process through dispatch or handleEnvelope.
     */
    private GamePlayController messageSink;
    private GameContext context;
    private Game game;
    private String[] messages;

    /**
     * kicks off a game search in a thread
     */
    public RobotGame(Game g, GamePlayController gameManager, String[] msgs) {

        this.game = g;
        this.messageSink = gameManager;
        this.messages = msgs;
        this.context = new GameContext();

        this.context.setUser(robotUser);
        this.context.setGame(g);

        initGame( g );
    }

    /**
     * The connection is cast to TcpConnection, so ConnectionConfig.connectTech must be NIO or the
     * cast throws ClassCastException. The board model returned for the game becomes the robot's
     * game state.
     */
    private void initGame( Game g ) {
        GameSession robotSession = new GameSession(this.context);
        GameConnection connection = robotSession.getConnection();
        this.robotConnection = (TcpConnection)connection;
        this.gameManager = robotSession.getGameManager();
        gameManager.stopKeepAlive();
        gameManager.pauseRefresh();

        context.setSession(robotSession);
        this.playManager = gameManager.initGameHandler(g);
        context.setGameState(playManager);
    }

    /**
     * Sends one of the chat lines, picked at random, to the players
     */
    public void sendRandomChat( ) {

        // messages must not be empty: index is floor(random × length), in the range 0 to length−1;
        // with 4 lines and a random value of 0.9 it is 3, and an empty array makes the lookup
        // throw.
        int max = messages.length;
        Conversation con = messageSink.getPlayers();

        int index = (int) (Math.random() * max);
        String msg = messages[index];
        SendIMMessage payload = new SendIMMessage(true, con.getFirstId(), con.getSecondId(), msg);
        User user = context.getUser();
        Envelope env = new Envelope(user, Command.GAME_MESSAGE, payload);

        messageSink.handleEnvelope(env);
    }

    /**
     * The dispatcher just got the message to start a game
     */
    public void startGame(GamePlay ply) {

        // The model is reset from the play and made non-interactive, and the play is marked as
        // playing before the start message is built.
        playManager.refreshMoves(ply, null);

        playManager.setInteractive(false);

        ply.setStatus(GameStatus.PLAYING);
        List hints = playManager.getHints();

        StartGameMessage starter = new StartGameMessage(ply);
        starter.setInfo(hints);

        User user = context.getUser();

        Envelope envlp = new Envelope(user, Command.START_GAME, starter);
        // Broadcasting also feeds START_GAME back into handleEnvelope, and that starts the move
        // search.
        broadcastEnvelope(envlp);
    }

    public void startMoveSearch(GamePlay ply, Move move) {
        // The opponent's move is flipped into the robot's view before use; if flipMove returns
        // null, nothing is applied, and the search still starts with that null move.
        Move flipped = playManager.flipMove(move);
        if (flipped != null)
            applyMove(ply, (M) flipped);

        // Kept in searchTask so that stopSearch can cancel the most recent search.
        this.searchTask = new MoveThread(ply, flipped, playManager, this);
        searchTask.start();
    }

    /**
     * Tags the move with the id of the context's game and delivers it to the human side through
     * dispatchEnvelope, not over the network.
     */
    public void sendMove(M flipped, GamePlay ply) {

        MoveMessage msg = new MoveMessage(ply, flipped);
        Envelope env = new Envelope(robotUser, Command.MOVE, msg);
        env.setgId(context.getGame().getId());
        dispatchEnvelope(env);
    }

    /**
     * Handles an envelope received by the robot.
     *
     * @param envlp The received envelope
     */
    public void handleEnvelope(Envelope envlp) {

        Command cmd = envlp.getCmd();
        String jsn = envlp.getJsn();

        // WIN, LOSE, ABANDON, PLAY_TIMEOUT and DRAWN all end with the same checkRobotGame call;
        // commands not listed are ignored.
        switch (cmd) {

            case START_GAME:
                startGameFromJson(jsn);
                break;

            case JOIN_GAME:
                // always accept an offer
                JoinGameMessage joinMsg = serializer.deserialize(jsn, JoinGameMessage.class);
                GamePlay ply = joinMsg.getPly();
                startGame(ply);
                break;

            case WIN:
                log.info( "Robot won !");
                messageSink.checkRobotGame();
                break;

            case LOSE:
                log.info( "Robot lost");
                messageSink.checkRobotGame();
                break;

            case ABANDON:
                log.info("Black has abandoned");
                messageSink.checkRobotGame();
                break;

            case PLAY_TIMEOUT:
                log.info("Play TimeOut");
                messageSink.checkRobotGame();
                break;

            case DRAWN:
                log.info("The game is drawn");
                messageSink.checkRobotGame();
                break;


            case GAME_MESSAGE:
                scheduleChat();
                break;


            default:
                break;

        }
    }
    /**
     * Kick off a move search in response to server StartGameMessage
     *
     * @param jsn The serialized StartGameMessage
     */
    public void startGameFromJson(String jsn) {
        StartGameMessage msg = serializer.deserialize(jsn, StartGameMessage.class);
        GamePlay ply = msg.getPly();
        ply.setStatus(GameStatus.PLAYING);
        startMoveSearch(ply, null);

    }
    public void scheduleChat() {

        Runnable rechat = new RobotChatTask(this);
        RunnableWrapper task = new RunnableWrapper(rechat);
        // Delay in milliseconds from 1000 to 1999; a random value of 0.25 gives 1000 + 250 = 1250.
        long chatTime = 1000 + (long) ((Math.random() * 1000));
        ScheduledExecutorService scheduler =
                Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(task, chatTime, TimeUnit.MILLISECONDS);
        // the chat line still goes out, then the scheduler's thread ends
        scheduler.shutdown();
    }

    public void applyMove( GamePlay ply, M flipped) {
        Move fly = flipped.clone();
        playManager.applyMove(ply, fly);
    }
    /**
     * Null envelopes are ignored. The steps run in order: announce the robot over its own
     * connection with an empty ROBOT message, deliver the envelope to the human side, then let the
     * robot process it too.
     */
    public void broadcastEnvelope(Envelope envelope) {
        if (envelope != null) {
            Message message = new Message();
            User replyTo = context.getUser();
            Envelope robotEnv = new Envelope(replyTo, Command.ROBOT, message);
            robotConnection.sendSafely(robotEnv);
            dispatchEnvelope(envelope);
            handleEnvelope(envelope);
        }
    }
    /**
     * Only flags the most recently started search as cancelled; it does nothing if no search was
     * started.
     */
    public void stopSearch() {
        if ( searchTask != null) {
            searchTask.setCancelled( true );
        }
    }


    public void dispatchEnvelope(Envelope envelope) {
        messageSink.dispatch(envelope);
    }

}
