/*
 * Client-side controller for board-game plays: it turns user actions into Envelope commands sent
 * through a GameConnection, and routes incoming envelopes by command to private handlers. Those
 * handlers update the shared GamePlayList store, the current GameModel and injected
 * ResponseHandler callbacks. For plays against the robot, send takes a different route: it sends a
 * ROBOT envelope over the connection, dispatches the real envelope locally and then forwards it to
 * the session's robot game. The GameModel and the handlers must be set before envelopes arrive,
 * because the handlers use them without null checks. A DelayedTimer runs only while it is the
 * user's turn, and a PollTimer is created only for non-robot users.
 */
package com.valrolor.boardgame;

import com.zendenex.util.Debug;
import com.zendenex.util.StringUtils;
import com.valrolor.client.ConnectionCallback;
import com.valrolor.client.GameConnection;
import com.valrolor.client.GameContext;
import com.valrolor.client.GamePlayList;
import com.valrolor.client.GamePlayUtils;
import com.valrolor.client.ResponseHandler;
import com.valrolor.client.chat.Conversation;
import com.valrolor.codec.DelayedTimer;
import com.valrolor.codec.PollTimer;
import com.valrolor.commonpac.ICstsCommon;
import com.valrolor.commonpac.ISerializer;
import com.valrolor.commonpac.SerializerFactory;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.beans.move.Move;
import com.valrolor.commonpac.enums.Command;
import com.valrolor.commonpac.enums.Game;
import com.valrolor.commonpac.enums.GameOutcome;
import com.valrolor.commonpac.enums.GameStatus;
import com.valrolor.commonpac.enums.PlayerLevel;
import com.valrolor.commonpac.messages.Envelope;
import com.valrolor.commonpac.messages.Message;
import com.valrolor.commonpac.messages.game.AbandonGameMessage;
import com.valrolor.commonpac.messages.game.CreateGameMessage;
import com.valrolor.commonpac.messages.game.DeleteGamePlayMessage;
import com.valrolor.commonpac.messages.game.DrawnMessage;
import com.valrolor.commonpac.messages.game.JoinGameMessage;
import com.valrolor.commonpac.messages.game.MoveMessage;
import com.valrolor.commonpac.messages.game.ProposeDrawnMessage;
import com.valrolor.commonpac.messages.game.RefreshGameMessage;
import com.valrolor.commonpac.messages.game.StartGameMessage;
import com.valrolor.commonpac.messages.game.WinMessage;
import com.valrolor.commonpac.messages.talk.SendIMMessage;
import com.valrolor.boardgame.checkers.CheckersGame;
import com.valrolor.connect4.ai.Connect4Game;
import com.valrolor.d.a.crazyfruit.CrazyFruitGame;
import com.valrolor.ai.tictactoe.TicTacToeGame;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;
import org.bson.types.ObjectId;

/**
 * Holds one ResponseHandler field per outcome the UI reacts to. Each is null until its setter is
 * called, and the dispatch paths call them without checking.
 */
public class GamePlayController extends java.util.Observable
{

    final private String className = this.getClass().getSimpleName();

    private ResponseHandler createHandler;

    private ResponseHandler deleteHandler;

    private ResponseHandler joinHandler;

    /**
     * Called with the joined play after the interactive flag and the game mode have been set, so
     * it sees the new mode.
     */
    private ResponseHandler postJoinHandler;

    /**
     * Called with no arguments when a join reply reports that the play was already taken.
     */
    private ResponseHandler takenHandler;

    private ResponseHandler startHandler;

    private ResponseHandler moveHandler;

    private ResponseHandler winHandler;

    private ResponseHandler loseHandler;

    private ResponseHandler abandonHandler;

    private ResponseHandler refreshHandler;

    /**
     * Notified for ABANDON_NO_DIALOGBOX replies, the command that abandonGame sends, with the play
     * and the player level.
     */
    private ResponseHandler abandonNoDialogHandler;

    private ResponseHandler drawnHandler;

    private ResponseHandler proposeDrawnHandler;

    /**
     * Receives only a boolean telling whether the refusal came from this user.
     */
    private ResponseHandler refuseDrawnHandler;

    private ResponseHandler imHandler;

    private ResponseHandler timeoutHandler;

    /**
     * Current game model, assigned by initGameHandler or setGameHandler; start, move, win, lose
     * and join handling call it directly.
     */
    private GameModel gameHandler;

    /**
     * last players for the last game displayed. This
     * will be displayed on the main window, if a message
     * is received in the chat area.
     */
    private Conversation playerPair;

    final private Logger logger;

    private ISerializer serializer;

    /**
     * Started and cancelled only when the session has keep-alive enabled; see startKeepAlive and
     * stopKeepAlive.
     */
    private DelayedTimer keepAliveTask;

    /**
     * Stays null for robot users; pause, resume and stop check for null, while startRefresh
     * repeats the robot check instead.
     */
    private PollTimer gamePlayRefresher;

    private GameContext session;

    private GameConnection connection;

    /**
     * Local list of known plays, built from the session; refresh replies replace its contents, and
     * join, move and end messages add to or update it.
     */
    private GamePlayList gamePlayStore;

    public GamePlayController(GameConnection connection, GameContext session)
    {

        serializer = SerializerFactory.buildSerializer();

        logger = Logger.getLogger(GamePlayController.class);

        this.connection = connection;

        this.session = session;

        gamePlayStore = new GamePlayList(session);

        // The same local variable is later reused for the refresh interval, so the keep-alive
        // delay must be consumed before it is reassigned.
        long idle = session.getKeepAliveDelay();

        keepAliveTask = new DelayedTimer(session, idle);

        idle = session.getRefreshInterval();

        // A robot user gets no refresher, which leaves gamePlayRefresher null for the whole
        // lifetime of this controller.
        if (!session.getUser().isRobot())
        {
            gamePlayRefresher = new PollTimer(this, idle);
        }
    }

    /**
     * Stores the play and replaces playerPair before checking the taken flag, so even a taken
     * reply updates the store and the chat pair.
     */
    private void handleJoinGame(Envelope envelope)
    {

        JoinGameMessage message = (JoinGameMessage) envelope
                .getMessage(JoinGameMessage.class);

        GamePlay gamePlay = message.getPly();

        boolean taken = message.isTaken();

        this.addOrUpdateGamePlay(gamePlay);

        playerPair = new Conversation(gamePlay.getRed(), gamePlay.getBlk());

        // A taken reply stops here, so the interactive flag, the game mode and the post-join
        // callback are left unchanged.
        if (taken)
        {
            logger.debug("Play has already been taken.");

            takenHandler.handle();

        } else
        {

            joinHandler.handle(gamePlay);

            // The model becomes interactive only when the session judges this user to be the
            // active player of the play.
            boolean activeUser = session.isActiveUser(gamePlay);

            // pass to the marker the info so it knows how to render itself
            // interactive for the user who joined
            getGameHandler().setInteractive(activeUser);

            // A play with the robot sets HUMAN_VERSUS_MACHINE on the session; any other play sets
            // HUMAN_VERSUS_HUMAN.
            GameMode gameMode = gamePlay.playsWithRobot() ? GameMode.HUMAN_VERSUS_MACHINE
                    : GameMode.HUMAN_VERSUS_HUMAN;

            session.setGameType(gameMode);

            postJoinHandler.handle(gamePlay);

        }

    }

    /**
     * Copies the scores from whichever side of the play the session user holds. If the user is on
     * neither side, nothing changes; if both checks pass, the black side is applied last.
     */
    private void updateScores(GamePlay gamePlay)
    {

        User user = session.getUser();

        boolean isRed = GamePlayUtils.isRed(gamePlay, user);
        boolean isBlack = GamePlayUtils.isBlack(gamePlay, user);

        if (isRed)
        {
            user.setScores(gamePlay.getRed().getScores());
        }

        if (isBlack)
        {
            user.setScores(gamePlay.getBlk().getScores());
        }

    }

    /**
     * Applies the move indexes carried in the start message to the model, then notifies the start
     * handler.
     */
    private void handleStartGame(Envelope envelope)
    {

        StartGameMessage message = (StartGameMessage) envelope
                .getMessage(StartGameMessage.class);

        List<Integer> list = message.getInfo();

        GamePlay gamePlay = message.getPly();

        this.gamePlayStore.addOrUpdate(gamePlay);

        // Precondition: the session user must hold a colour in the play; otherwise the start is
        // rejected with a RuntimeException before any move is applied.
        if (gamePlay.getPlayerColor(session.getUser()) == null)
        {
            throw new RuntimeException(
                    "Internal error. myColor should be PlayerColor.R or PlayerColor.B.");
        }

        gameHandler.applyMoveIndexes(gamePlay, list);

        // the first move is timed like the others
        if (session.isMyTurn(gamePlay))
        {
            startKeepAlive();
        }

        startHandler.handle(gamePlay);

    }

    /**
     * Updates the stored play, then lets the model turn the incoming move into its own form before
     * displaying it.
     */
    private void handleMove(Envelope envelope)
    {

        MoveMessage message = (MoveMessage) envelope
                .getMessage(MoveMessage.class);

        Move incMove = message.getMov();

        GamePlay gamePlay = message.getPly();

        this.addOrUpdateGamePlay(gamePlay);

        // handle moving the pieces on the displayer

        Move move = gameHandler.normalizeMove(gamePlay, incMove);

        gameHandler.displayMove(gamePlay, move);

    }

    /**
     * Refreshes the user's scores, then picks the win or the lose callback from the outcome and
     * the user's side. For example, a RED_WIN outcome seen by the black player goes to
     * loseHandler. The stored play is not updated here.
     */
    private void handleWin(Envelope envelope)
    {

        WinMessage message = (WinMessage) envelope
                .getMessage(WinMessage.class);

        PlayerLevel lvl = message.getLvl();

        GamePlay gamePlay = message.getPly();

        Move move = message.getMov();

        GameOutcome outcome = gamePlay.getGst();

        updateScores(gamePlay);

        User user = session.getUser();

        boolean isRed = GamePlayUtils.isRed(gamePlay, user);
        boolean isBlack = GamePlayUtils.isBlack(gamePlay, user);

        // If the outcome is neither a red nor a black win, or the user holds neither side, no
        // callback fires, but the final move is still added below.
        if (outcome.isRedWin() && isRed)
        {
            winHandler.handle(gamePlay, move, lvl);
        } else
        {
            if (outcome.isRedWin() && isBlack)
            {
                loseHandler.handle(gamePlay, move, lvl);
            } else
            {
                if (outcome.isBlackWin() && isRed)
                {
                    loseHandler.handle(gamePlay, move, lvl);
                } else
                {
                    if (outcome.isBlackWin() && isBlack)
                    {

                        winHandler.handle(gamePlay, move, lvl);
                    }
                }
            }
        }

        // Runs whatever branch was taken, so the winning move always reaches the model.
        gameHandler.addMove(move);
    }

    /**
     * Reads a WinMessage payload but always reports a loss, whatever side the user holds.
     */
    private void handleLose(Envelope envelope)
    {

        WinMessage message = (WinMessage) envelope
                .getMessage(WinMessage.class);

        PlayerLevel lvl = message.getLvl();

        GamePlay gamePlay = message.getPly();

        updateScores(gamePlay);

        Move move = message.getMov();

        loseHandler.handle(gamePlay, move, lvl);

        gameHandler.addMove(move);

    }

    /**
     * Carries an AbandonGameMessage payload. Scores are copied before the stored play is replaced
     * with the one from the message.
     */
    private void handlePlayTimeout(Envelope envelope)
    {

        AbandonGameMessage message = (AbandonGameMessage) envelope
                .getMessage(AbandonGameMessage.class);

        PlayerLevel lvl = message.getLvl();

        GamePlay gamePlay = message.getPly();

        updateScores(gamePlay);

        this.addOrUpdateGamePlay(gamePlay);

        timeoutHandler.handle(gamePlay, lvl);

    }

    private void handleAbandon(Envelope envelope)
    {

        AbandonGameMessage message = (AbandonGameMessage) envelope
                .getMessage(AbandonGameMessage.class);

        PlayerLevel lvl = message.getLvl();

        GamePlay gamePlay = message.getPly();

        updateScores(gamePlay);

        this.addOrUpdateGamePlay(gamePlay);

        abandonHandler.handle(gamePlay, lvl);

    }

    private void handleAbandonNoDialog(Envelope envelope)
    {

        AbandonGameMessage message = (AbandonGameMessage) envelope
                .getMessage(AbandonGameMessage.class);

        GamePlay gamePlay = message.getPly();

        PlayerLevel lvl = message.getLvl();

        updateScores(gamePlay);

        addOrUpdateGamePlay(gamePlay);

        abandonNoDialogHandler.handle(gamePlay, lvl);

    }

    /**
     * Unlike the abandon paths, a drawn reply updates scores but leaves the stored play as it was.
     */
    private void handleDrawn(Envelope envelope)
    {

        DrawnMessage message = (DrawnMessage) envelope
                .getMessage(DrawnMessage.class);

        PlayerLevel lvl = message.getLvl();

        GamePlay gamePlay = message.getPly();

        updateScores(gamePlay);

        drawnHandler.handle(gamePlay, lvl);

    }

    private void handleGameMessage(Envelope envelope)
    {

        SendIMMessage message = (SendIMMessage) envelope
                .getMessage(SendIMMessage.class);

        imHandler.handle(message);
    }

    /**
     * Removes the play from the local store before the callback runs, so the callback already sees
     * the updated list.
     */
    private void handleDeleteGame(Envelope envelope)
    {

        DeleteGamePlayMessage message = (DeleteGamePlayMessage) envelope
                .getMessage(DeleteGamePlayMessage.class);

        removeGamePlay(message.getPlyId());

        deleteHandler.handle(message);

    }

    /**
     * Records the game on the session and builds a local play whose id is the user's id. The
     * message sends only the game id, and the returned play is not put into the store here;
     * handleCreateGame stores its own play when the CREATE_GAME envelope is dispatched, which for
     * robot plays happens at once inside send.
     */
    public GamePlay createGame(Game game) throws IOException
    {

        session.setGame(game);

        User user = session.getUser();

        GamePlay gamePlay = new GamePlay(user, game);

        gamePlay.setId(user.getId());

        CreateGameMessage message = new CreateGameMessage(game.getId());

        boolean toRobot = gamePlay.playsWithRobot();

        Envelope envelope = new Envelope(user, Command.CREATE_GAME, message);

        send(envelope, toRobot);

        return gamePlay;
    }

    public GamePlay getGamePlayAt(Integer idx)
    {
        return gamePlayStore.getPlay(idx);
    }

    /**
     * Returns what the store gives back for the id; checkRobotGame treats a null result as nothing
     * removed.
     */
    public GamePlay removeGamePlay(final ObjectId id)
    {
        return gamePlayStore.removeById(id);
    }

    public GameModel getGameHandler()
    {
        return gameHandler;
    }

    /**
     * The current user abandons the given game.
     */
    public void abandonGame(GamePlay gamePlay) throws IOException
    {
        // Uses ABANDON_NO_DIALOGBOX, so the reply is routed to abandonNoDialogHandler rather than
        // abandonHandler.
        finishGame(gamePlay, Command.ABANDON_NO_DIALOGBOX);
    }

    /**
     * Marks the play FULL with blk as the black player and initialises the model with null hints
     * before sending. The envelope is sent as blk, not as the session user.
     */
    public void joinGame(GamePlay gamePlay, User blk) throws IOException
    {

        gamePlay.setStatus(GameStatus.FULL);

        gamePlay.setBlk(blk);

        initGame(gamePlay, null);

        // send a joinGame message
        JoinGameMessage message = new JoinGameMessage(gamePlay.getId());

        // Only robot plays carry the whole play in the message; otherwise only the id is sent.
        if (gamePlay.playsWithRobot())
        {
            message.setPly(gamePlay);
        }

        boolean toRobot = gamePlay.playsWithRobot();

        Envelope envelope = new Envelope(blk, Command.JOIN_GAME, message);

        send(envelope, toRobot);
    }

    /**
     * Stops the robot's search first when the play is against the robot, then records the
     * opponent's win and sends the given command.
     */
    public void finishGame(GamePlay gamePlay, Command command)
            throws IOException
    {

        if (gamePlay.playsWithRobot())
        {
            session.getRobotGame().stopSearch();
        }

        User user = session.getUser();

        // A red user produces BLACK_WIN; any other user, including one on neither side, produces
        // RED_WIN.
        gamePlay.setGst(GamePlayUtils.isRed(gamePlay, user) ? GameOutcome.BLACK_WIN
                : GameOutcome.RED_WIN);

        // set the outcome and message the execCtx

        gamePlay.setStatus(GameStatus.FINISHED);

        gamePlay.setGst(GamePlayUtils.isRed(gamePlay, user) ? GameOutcome.BLACK_WIN
                : GameOutcome.RED_WIN);

        sendAbandon(command, gamePlay);
    }

    /**
     * The move is cast to Move, so any other object throws ClassCastException before anything is
     * sent. The envelope also carries the session's current game.
     */
    public void sendMove(GamePlay gamePlay, Object move) throws IOException
    {

        User user = session.getUser();

        MoveMessage<Move> message = new MoveMessage(gamePlay.getId(),
                (Move) move);

        boolean toRobot = gamePlay.playsWithRobot();

        if (toRobot)
        {
            message.setPly(gamePlay);
        }

        Game game = session.getGame();

        Envelope envelope = new Envelope(user, Command.MOVE, game, message);

        send(envelope, toRobot);
    }

    /**
     * Refreshes the model with the given indexes, turns interaction off and marks the play
     * PLAYING. The model's hints are then sent as the start info, which handleStartGame later
     * applies via applyMoveIndexes.
     */
    public void startGame(GamePlay gamePlay, List<Integer> list)
            throws IOException
    {

        gameHandler.refreshMoves(gamePlay, list);

        gameHandler.setInteractive(false);

        gamePlay.setStatus(GameStatus.PLAYING);

        List<Integer> moveIndexes = gameHandler.getHints();

        StartGameMessage message = new StartGameMessage(gamePlay.getId());

        boolean toRobot = gamePlay.playsWithRobot();

        if (toRobot)
        {
            message.setPly(gamePlay);
        }

        message.setInfo(moveIndexes);

        Envelope envelope = new Envelope(session.getUser(), Command.START_GAME,
                message);

        send(envelope, toRobot);
    }

    /**
     * Only myTurn true with myColor false starts the keep-alive; every other combination, for
     * example both true, cancels it. The move handler is always called afterwards with the same
     * flags.
     */
    public void notifyTurn(GamePlay gamePlay, boolean myTurn, boolean myColor)
    {
        // the play time-out runs while the user is to play
        if (myTurn && !myColor)
        {
            startKeepAlive();
        } else
        {
            stopKeepAlive();
        }

        moveHandler.handle(gamePlay, myTurn, myColor);
    }

    public void sendAbandon(Command command, GamePlay gamePlay)
            throws IOException
    {

        // The abandon message carries the play's current outcome, so callers must set the outcome
        // before calling; finishGame does this.
        AbandonGameMessage message = new AbandonGameMessage(gamePlay.getId(),
                gamePlay.getGst());

        boolean toRobot = gamePlay.playsWithRobot();

        if (toRobot)
        {
            message.setPly(gamePlay);
        }

        Envelope envelope = new Envelope(session.getUser(), command,
                message);

        // The game id comes from the session's current game, not from the play.
        envelope.setgId(session.getGame().getId());

        send(envelope, toRobot);

    }

    public void stopServerTimeout(Command command, boolean log)
    {
        connection.stopServerTimeout(command, log);
    }

    /**
     * Commands with no case here, such as ROBOT, are ignored without error.
     */
    public void dispatch(Envelope envelope)
    {

        Command command = envelope.getCmd();

        switch (command)
        {

        case CREATE_GAME:
            handleCreateGame(envelope);
            break;

        case JOIN_GAME:
            handleJoinGame(envelope);
            break;

        case START_GAME:
            handleStartGame(envelope);
            break;

        case MOVE:
            handleMove(envelope);
            break;

        case WIN:
            handleWin(envelope);
            break;

        case LOSE:
            handleLose(envelope);
            break;

        case ABANDON:
            handleAbandon(envelope);
            break;

        case ABANDON_NO_DIALOGBOX:
            handleAbandonNoDialog(envelope);
            break;

        case PLAY_TIMEOUT:
            handlePlayTimeout(envelope);
            break;


        case PROPOSE_DRAWN:
            handleProposeDrawn(envelope);
            break;

        case REFUSE_DRAWN:
            handleRefuseDrawn(envelope);
            break;

        case DRAWN:
            handleDrawn(envelope);
            break;

        case GAME_MESSAGE:
            handleGameMessage(envelope);
            break;

        case DELETE_GAME:
            handleDeleteGame(envelope);
            break;

        case REFRESH_GAMEPLAYS:
            handleRefreshGames(envelope);
            break;

        default:

            break;

        }
    }

    /**
     * A null envelope does nothing.
     */
    public void send(Envelope envelope, boolean toRobot) throws IOException
    {

        if (envelope != null)
        {

            Command command = envelope.getCmd();

            boolean enabled = session.isKeepAliveEnabled();

            // Every command except refresh commands starts the connection heartbeat, provided
            // keep-alive is enabled.
            if (!command.isGamePlayRefresh() && enabled)
            {
                connection.startHeartbeat();
            }

            // In robot mode the real envelope is never sent over the connection; only an empty
            // ROBOT envelope from the session user is sent.
            if (toRobot)
            {

                Message m = new Message();

                User robot = session.getUser();

                Envelope env = new Envelope(robot, Command.ROBOT, m);

                connection.sendSafely(env);

                // Local dispatch runs before forwarding, so this client's store and callbacks see
                // the envelope before the robot game does.
                handleEnvelope(envelope);

                // Only in the case of a game with the robot, forward
                // all the messages to the engine handler as well

                forwardEnvelope(envelope);

            } else
            {
                connection.sendEnvelope(envelope);
            }

        }

    }

    public void setGameHandler(GameModel gameModel)
    {
        this.gameHandler = gameModel;
    }

    /**
     * This setter also starts an asynchronous connection, so calling it more than once starts more
     * than one connect.
     */
    public void setConnectionListener(ConnectionCallback connectionCallback)
    {
        connection.connectAsync(connectionCallback);
    }

    public void setCreateHandler(ResponseHandler createHandler)
    {
        this.createHandler = createHandler;
    }

    /**
     * Marks the play FINISHED and sets the outcome before building the message, so a robot play
     * that attaches the whole play carries the final state.
     */
    public void sendWin(Object move, GameOutcome outcome, GamePlay gamePlay)
            throws IOException
    {

        // set the outcome and message the execCtx

        gamePlay.setStatus(GameStatus.FINISHED);

        gamePlay.setGst(outcome);

        WinMessage<Move> message = new WinMessage(gamePlay.getId(),
                (Move) move, outcome);

        boolean toRobot = gamePlay.playsWithRobot();

        if (toRobot)
        {
            message.setPly(gamePlay);
        }

        Game game = session.getGame();

        Envelope envelope = new Envelope(session.getUser(), Command.WIN, game,
                message);

        send(envelope, toRobot);

    }

    public void replaceGamePlays(final Collection<GamePlay> gamePlays)
    {
        gamePlayStore.refresh(gamePlays);
    }

    /**
     * An empty message sends nothing. The route depends on the current play: it goes the robot way
     * only when a current play exists and is against the robot. A null current play sends over the
     * connection. Longer text is cut to 300 characters.
     */
    public void sendChatMessage(boolean conv, Conversation players,
            String message) throws IOException
    {

        if (!StringUtils.isEmpty(message))
        {

            GamePlay current = getCurrentPlay();

            boolean robot = (current == null) ? false : current.playsWithRobot();

            // max 300 chars
            message = StringUtils.truncate(message, 300);

            // players must not be null; its two ids become the message's addressees.
            SendIMMessage sendMeMessage = new SendIMMessage(conv,
                    players.getFirstId(), players.getSecondId(), message);

            Envelope envelope = new Envelope(session.getUser(),
                    Command.GAME_MESSAGE,
                    sendMeMessage);

            send(envelope, robot);

        }

    }

    public GamePlay createCurrentGame() throws IOException
    {
        return createGame(session.getGame());
    }

    /**
     * Picks the model class for the game and stores it as the current handler; any game without a
     * case throws a RuntimeException, and the previous handler stays in place.
     */
    public GameModel initGameHandler(Game game)
    {

        switch (game)
        {
        case TIC_TAC_TOE:
            gameHandler = new TicTacToeGame(this, session);
            setGameHandler(gameHandler);
            break;

        case CRAZY_FRUIT:
            gameHandler = new CrazyFruitGame(this, session);
            setGameHandler(gameHandler);
            break;

        case CHECKERS:
            gameHandler = new CheckersGame(this, session);
            setGameHandler(gameHandler);
            break;

        case CONNECT4:
            gameHandler = new Connect4Game(this, session);
            setGameHandler(gameHandler);
            break;

        default:
            throw new RuntimeException("Unknown game :" + game);
        }

        return gameHandler;

    }

    /**
     * proposing a drawn for a game will not update the status of it
     * until it's accepted
     * @param gamePlay
     */
    public void proposeDraw(GamePlay gamePlay) throws IOException
    {

        User user = session.getUser();

        boolean redColor = GamePlayUtils.isRed(gamePlay, user);

        ProposeDrawnMessage message = new ProposeDrawnMessage(gamePlay.getId(),
                redColor);

        Envelope envelope = new Envelope(user, Command.PROPOSE_DRAWN, message);

        send(envelope, false);
    }

    /**
     * Marks the play FINISHED but leaves its outcome as it is; the move is cast to Move.
     */
    public void sendDrawn(GamePlay gamePlay, Object move) throws IOException
    {

        gamePlay.setStatus(GameStatus.FINISHED);

        DrawnMessage message = new DrawnMessage(gamePlay.getId(), (Move) move);

        boolean toRobot = gamePlay.playsWithRobot();

        if (toRobot)
        {
            message.setPly(gamePlay);
        }

        Game game = session.getGame();

        Envelope envelope = new Envelope(session.getUser(), Command.DRAWN, game,
                message);

        send(envelope, toRobot);

    }

    /**
     * hints may be null, as in joinGame; how the model treats null depends on its
     * applyMoveIndexes.
     */
    public void initGame(GamePlay gamePlay, List<Integer> hints)
    {
        gameHandler.applyMoveIndexes(gamePlay, hints);
    }

    public void handleEnvelope(Envelope env)
    {
        if (env != null)
        {
            dispatch(env);
        }
    }

    public void setDeleteHandler(ResponseHandler deleteHandler)
    {
        this.deleteHandler = deleteHandler;
    }

    /**
     * Does nothing when there is no current play. Otherwise it records the opponent's win and
     * FINISHED, then sends PLAY_TIMEOUT rather than an abandon command.
     */
    public void abandonCurrentGame() throws IOException
    {

        GamePlay current = getCurrentPlay();

        if (current != null)
        {

            User user = session.getUser();

            current.setGst(
                    GamePlayUtils.isRed(current, user) ? GameOutcome.BLACK_WIN
                            : GameOutcome.RED_WIN);

            // set the outcome and message the execCtx

            current.setStatus(GameStatus.FINISHED);

            current.setGst(
                    GamePlayUtils.isRed(current, user) ? GameOutcome.BLACK_WIN
                            : GameOutcome.RED_WIN);

            sendPlayTimeout(current);
        }

    }

    /**
     * Handle the respond to the proposal and send back a refuse drawn message
     * to the other party.
     * @param gamePlay
     */
    public void refuseDraw(GamePlay gamePlay) throws IOException
    {

        User user = session.getUser();

        boolean redColor = GamePlayUtils.isRed(gamePlay, user);

        ProposeDrawnMessage message = new ProposeDrawnMessage(gamePlay.getId(),
                redColor);

        Envelope envelope = new Envelope(session.getUser(),
                Command.REFUSE_DRAWN, message);

        send(envelope, false);

    }

    /**
     * Requires a robot game on the session; the null check covers only the envelope.
     */
    public void forwardEnvelope(Envelope envelope)
    {

        if (envelope != null)
        {
            session.getRobotGame().handleEnvelope(envelope);
        }
    }

    public void setPostJoinHandler(ResponseHandler postJoinHandler)
    {
        this.postJoinHandler = postJoinHandler;
    }

    /**
     * Asks the server for the current game's plays. If sending fails, the error is logged and a
     * refresh is built locally with refreshGamePlays, so the UI still gets a refresh callback.
     */
    public void refreshGames()
    {

        RefreshGameMessage message = new RefreshGameMessage(
                session.getGame().getId());

        Envelope envelope = new Envelope(
                session.getUser(), Command.REFRESH_GAMEPLAYS,
                message);

        try
        {
            connection.sendEnvelope(envelope);
        } catch (IOException e)
        {
            logger.error(e);
            String stackTrace = Debug.stackTraceToString(e);
            logger.error(stackTrace);
            refreshGamePlays();
        }
    }

    /**
     * Same as sendAbandon but with PLAY_TIMEOUT, so the reply reaches handlePlayTimeout and
     * timeoutHandler.
     */
    public void sendPlayTimeout(GamePlay gamePlay) throws IOException
    {

        AbandonGameMessage message = new AbandonGameMessage(gamePlay.getId(),
                gamePlay.getGst());

        boolean toRobot = gamePlay.playsWithRobot();

        if (toRobot)
        {
            message.setPly(gamePlay);
        }

        Envelope envelope = new Envelope(session.getUser(),
                Command.PLAY_TIMEOUT, message);

        envelope.setgId(session.getGame().getId());

        send(envelope, toRobot);

    }

    /**
     * Replaces the whole store with the received plays before notifying, so the callback reads the
     * new list.
     */
    public void handleRefreshGames(Envelope envelope)
    {

        RefreshGameMessage message = (RefreshGameMessage) envelope
                .getMessage(RefreshGameMessage.class);

        Collection<GamePlay> gamePlays = message.getPlys();

        replaceGamePlays(gamePlays);

        refreshHandler.handle(gamePlays);

    }

    public void setTakenHandler(ResponseHandler takenHandler)
    {
        this.takenHandler = takenHandler;
    }

    public List<GamePlay> getGamePlays()
    {
        return gamePlayStore.copyPlays();
    }

    /**
     * Always sent over the connection with no robot route; the store loses the play only when the
     * DELETE_GAME reply is dispatched.
     */
    public void deleteGame(GamePlay gamePlay) throws IOException
    {

        DeleteGamePlayMessage message = new DeleteGamePlayMessage(
                gamePlay.getId());

        Envelope deleteEnvelope = new Envelope(session.getUser(),
                Command.DELETE_GAME, message);

        connection.sendEnvelope(deleteEnvelope);
    }

    /**
     * Builds a fresh play from the session user and the game looked up by id, and stores it. It
     * asks the server for a refresh only while connected, then notifies the create handler.
     */
    public void handleCreateGame(Envelope envelope)
    {

        CreateGameMessage message = (CreateGameMessage) envelope
                .getMessage(CreateGameMessage.class);

        Game game = Game.get(message.getGameId());

        User user = session.getUser();

        GamePlay gamePlay = new GamePlay(user, game);

        this.addOrUpdateGamePlay(gamePlay);

        if (!isDisconnected())
        {
            refreshGames();
        }

        createHandler.handle(message);

    }

    public void setJoinHandler(ResponseHandler joinHandler)
    {
        this.joinHandler = joinHandler;
    }

    /**
     * Builds a play owned by the shared robot user for the session's current game and adds it to
     * the store, rather than going through addOrUpdate.
     */
    public GamePlay createRobotGame()
    {

        GamePlay robot = new GamePlay(ICstsCommon.ROBOT, null,
                session.getGame());

        addGamePlay(robot);

        return robot;
    }

    public void addGamePlay(GamePlay gamePlay)
    {
        gamePlayStore.add(gamePlay);
    }

    public void handleProposeDrawn(Envelope envelope)
    {

        ProposeDrawnMessage message = (ProposeDrawnMessage) envelope
                .getMessage(ProposeDrawnMessage.class);

        GamePlay gamePlay = message.getPly();

        // Despite its name, ownerGame is true when the session user is the red player of the play.
        boolean ownerGame = GamePlayUtils.isRed(gamePlay, session.getUser());

        boolean redPlayer = message.isRed();

        // The proposal is this user's own when the red flag matches the user's side. Example: a
        // red user receiving isRed true gets no dialog, while a black user receiving isRed true is
        // asked.
        boolean proposedByMe = (redPlayer && ownerGame ||
                !redPlayer && !ownerGame) ? true : false;

        // Only ask for a drawn confirmation dialog to myself
        // if the play was not proposed by me.

        if (!proposedByMe)
        {
            proposeDrawnHandler.handle(gamePlay);
        }

    }

    public void setDrawnHandler(ResponseHandler drawnHandler)
    {
        this.drawnHandler = drawnHandler;
    }

    public GamePlay takeGamePlay(GamePlay gamePlay)
    {
        return gamePlayStore.removePlay(gamePlay);
    }

    /**
     * Precondition: a play stored under the robot user's id must exist, or this throws; it is then
     * replaced by a fresh robot play.
     */
    public void checkRobotGame()
    {

        if (removeGamePlay(ICstsCommon.ROBOT.getId()) == null)
        {
            throw new RuntimeException("Internal Error. idx canNot be == -1");
        }

        createRobotGame();
    }

    /**
     * Uses the same colour match as handleProposeDrawn, but the callback runs in both cases with
     * the result passed in.
     */
    public void handleRefuseDrawn(Envelope envelope)
    {

        ProposeDrawnMessage message = (ProposeDrawnMessage) envelope
                .getMessage(ProposeDrawnMessage.class);

        boolean ownerGame = GamePlayUtils.isRed(message.getPly(), session.getUser());

        boolean redPlayer = message.isRed();

        boolean refusedByMe = redPlayer && ownerGame ||
                !redPlayer && !ownerGame;

        refuseDrawnHandler.handle(refusedByMe);

    }

    public void setStartHandler(ResponseHandler playHandler)
    {
        this.startHandler = playHandler;
    }

    /**
     * Returns the store's int result unchanged.
     */
    public int addOrUpdateGamePlay(GamePlay gamePlay)
    {
        return gamePlayStore.addOrUpdate(gamePlay);
    }

    public void clearGamePlays()
    {
        gamePlayStore.replaceAll(new ArrayList<GamePlay>());
    }

    public void setMoveHandler(ResponseHandler moveHandler)
    {
        this.moveHandler = moveHandler;
    }

    public GamePlay getRobotGamePlay()
    {
        return gamePlayStore.findFirstRobotPlay();
    }

    public void setWinHandler(ResponseHandler winHandler)
    {
        this.winHandler = winHandler;
    }

    public GamePlayList getGamePlayStore()
    {
        return gamePlayStore;
    }

    public void setLoseHandler(ResponseHandler loseHandler)
    {
        this.loseHandler = loseHandler;
    }

    public void setAbandonHandler(ResponseHandler abandonHandler)
    {

        this.abandonHandler = abandonHandler;
    }

    public boolean isDisconnected()
    {
        return connection.isDisconnected();
    }

    /**
     * Builds a refresh with no network use: an empty list passed through ensureRobotIn is
     * dispatched locally, so handleRefreshGames replaces the store and notifies refreshHandler.
     */
    public void refreshGamePlays()
    {

        RefreshGameMessage message = new RefreshGameMessage(
                session.getGame().getId());

        List<GamePlay> plays = new ArrayList<GamePlay>();

        plays = (List<GamePlay>) gamePlayStore.ensureRobotIn(plays);

        message.setPlys(plays);

        Envelope envelope = new Envelope(session.getUser(),
                Command.REFRESH_GAMEPLAYS, message);

        dispatch(envelope);
    }

    public void setAbandonNoDialogHandler(ResponseHandler abandonNoDialogHandler)
    {
        this.abandonNoDialogHandler = abandonNoDialogHandler;
    }

    public Conversation getPlayers()
    {
        return playerPair;
    }

    public void setRefreshHandler(ResponseHandler refreshHandler)
    {
        this.refreshHandler = refreshHandler;
    }

    /**
     * Relies on the same robot check as the constructor to avoid touching the null refresher.
     */
    public void startRefresh()
    {
        if (!session.getUser().isRobot())
        {
            gamePlayRefresher.start();
        }
    }

    public void setImHandler(ResponseHandler imHandler)
    {
        this.imHandler = imHandler;
    }

    public void pauseRefresh()
    {
        logger.debug("Pausing gamePlay refresh");

        if (gamePlayRefresher != null)
        {
            gamePlayRefresher.pause();
        }
    }

    public void setTimeoutHandler(ResponseHandler timeoutHandler)
    {
        this.timeoutHandler = timeoutHandler;
    }

    public void stopRefresh()
    {
        logger.debug("Stopping gamePlay refresh");

        if (gamePlayRefresher != null)
        {
            gamePlayRefresher.stop();
        }
    }

    public void setProposeDrawnHandler(ResponseHandler proposeDrawnHandler)
    {
        this.proposeDrawnHandler = proposeDrawnHandler;
    }

    public void resumeRefresh()
    {
        logger.debug("Resuming gamePlay refresh");

        if (gamePlayRefresher != null)
        {
            gamePlayRefresher.resume();
        }
    }

    public void setRefuseDrawnHandler(ResponseHandler refuseDrawnHandler)
    {
        this.refuseDrawnHandler = refuseDrawnHandler;
    }

    /**
     * Does nothing when keep-alive is disabled; stopKeepAlive follows the same rule.
     */
    public void startKeepAlive()
    {

        if (session.isKeepAliveEnabled())
        {
            keepAliveTask.start();
        }
    }

    public void stopKeepAlive()
    {

        if (session.isKeepAliveEnabled())
        {
            keepAliveTask.cancel();
        }
    }

    /**
     * The current play is whatever the store reports; sendChatMessage and abandonCurrentGame both
     * handle a null result.
     */
    public GamePlay getCurrentPlay()
    {
        return gamePlayStore.findCurrentPlay();
    }

}
