/*
 * Drives full client sessions against a GameServer running in the same JVM. It covers account
 * creation, login refusals, two-player tic-tac-toe ending in a win or a time-out, login over each
 * transport, and the robot's chat reply. Each Client builds its own GameContext and GameSession
 * and connects. Its handlers push every callback onto one queue, tagged with a name. await pulls
 * from that queue until the wanted name appears. The first Client of a test starts the server with
 * its transport and fixes the port, and stop later shuts every recorded Client, the server, and
 * the global transport setting.
 */
package com.valrolor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.valrolor.boardgame.GameEvent;
import com.valrolor.boardgame.GameModel;
import com.valrolor.boardgame.GamePlayController;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.beans.move.Move;
import com.valrolor.commonpac.beans.move.Square;
import com.valrolor.commonpac.enums.Game;
import com.valrolor.commonpac.enums.GameOutcome;
import com.valrolor.commonpac.enums.PlayerColor;
import com.valrolor.commonpac.messages.CreateAccountMessage;
import com.valrolor.commonpac.messages.talk.SendIMMessage;

import gameserver.GameServer;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bson.types.ObjectId;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

// The online jobs through the client's own session, connection and dispatchers, against the game server stand-in.
public class OnlineSessionTest {

	/**
	 * Caps each test at 30 seconds, so a reply that never arrives fails the run instead of hanging
	 * it.
	 */
	@Rule
	public final Timeout timeout = Timeout.seconds(30);

	/**
	 * Null until the first Client of a test starts it, so a test that makes no Client (the robot
	 * chat) starts no server.
	 */
	private GameServer server;
	/**
	 * Picked by the first Client; every later Client connects to it.
	 */
	private int port;
	/**
	 * Every Client made in the test, so stop can close each connection.
	 */
	private final List<Client> clients = new ArrayList<>();

	@Test
	public void aCreatedAccountLogsIn() throws Exception {
		Client alice = new Client(ConnectionType.NIO);

		User created = alice.createAccount("alice", "secret", "CREATED");
		alice.session.getPlayerManager().login("alice", "secret", Game.CONNECT4, 85, "en", "phone");
		// Index 1 is the login listener's first argument, because on() puts the handler's name at
		// index 0.
		User user = (User) alice.await("LOGIN")[1];

		assertEquals(created.getId(), user.getId());
		assertEquals("alice", alice.ctx.getUser().getUname());
		assertEquals(created.getId(), alice.ctx.getUser().getId());
	}

	@Test
	public void aLoginIsRefusedForAnUnknownNameAWrongPasswordOrASecondConnection() throws Exception {
		Client bob = new Client(ConnectionType.NIO);

		bob.session.getPlayerManager().login("bob", "pw", Game.CONNECT4, 85, "en", "phone");
		// Before any account exists the name is unknown, and the listener's first argument is a
		// User carrying the name that was tried.
		assertEquals("bob", ((User) bob.await("UNKNOWN")[1]).getUname());

		bob.createAccount("bob", "pw", "CREATED");
		// The same name a second time is answered on the TAKEN listener instead of CREATED;
		// createAccount still expects a user with an id in that reply.
		bob.createAccount("bob", "other", "TAKEN");
		bob.session.getPlayerManager().login("bob", "wrong", Game.CONNECT4, 85, "en", "phone");
		bob.await("WRONG_PASSWORD");
		bob.session.getPlayerManager().login("bob", "pw", Game.CONNECT4, 85, "en", "phone");
		bob.await("LOGIN");

		// A second Client reuses the running server; bob is still logged in on the first
		// connection, so the same credentials are refused.
		Client again = new Client(ConnectionType.NIO);
		again.session.getPlayerManager().login("bob", "pw", Game.CONNECT4, 85, "en", "phone");
		again.await("ALREADY_CONNECTED");
	}

	@Test
	public void twoPlayersPlayTicTacToeThroughTheServerUntilOneWins() throws Exception {
		Client red = new Client(ConnectionType.NIO).player("red");
		Client blk = new Client(ConnectionType.NIO).player("blk");
		startTicTacToe(red, blk);

		// red takes the top row while black plays the middle one
		int[][] squares = { { 0, 0 }, { 1, 0 }, { 0, 1 }, { 1, 1 }, { 0, 2 } };
		// Even indexes are red's moves and odd ones black's: (0,0), (1,0), (0,1), (1,1), then
		// (0,2) gives red the three squares whose first coordinate is 0. Each move waits for both
		// clients to process it before the next is clicked, so turns never overlap.
		for (int i = 0; i < squares.length; i++) {
			Client mover = i % 2 == 0 ? red : blk;
			mover.model.onSquareClicked(new Square(squares[i][0], squares[i][1]));
			// "MOVED" is posted by the observer set up in player only after the move is applied
			// and the turn passed, so both boards stay in step.
			red.await("MOVED");
			blk.await("MOVED");
		}

		// Red's fifth move ends the game; red's win handler and black's lose handler each receive
		// the finished GamePlay.
		GamePlay won = (GamePlay) red.await("WIN")[1];
		GamePlay lost = (GamePlay) blk.await("LOSE")[1];
		assertEquals(GameOutcome.RED_WIN, won.getGst());
		assertTrue(lost.isFinished());
		assertEquals("red", lost.getWinner().getUname());
	}

	@Test
	public void aPlayerWhoLetsThePlayTimeRunOutLosesTheGame() throws Exception {
		Client red = new Client(ConnectionType.NIO).player("red");
		// Black alone gets 300 as the second constructor argument; red keeps the default of 60000.
		Client blk = new Client(ConnectionType.NIO, 300).player("blk");
		startTicTacToe(red, blk);

		// Red plays the centre so that black is the one to move.
		red.model.onSquareClicked(new Square(1, 1));
		red.await("MOVED");
		blk.await("MOVED");

		// black does not play within its 300 ms
		assertEquals(GameOutcome.RED_WIN, ((GamePlay) blk.await("TIMEOUT")[1]).getGst());
		// Both sides receive the time-out with red as the winner.
		assertEquals(GameOutcome.RED_WIN, ((GamePlay) red.await("TIMEOUT")[1]).getGst());
	}

	@Test
	public void redWhoDoesNotOpenTheGameWithinThePlayTimeLosesIt() throws Exception {
		// This time red has the 300 value and never plays after the start, so the time-out goes
		// against red and black wins.
		Client red = new Client(ConnectionType.NIO, 300).player("red");
		Client blk = new Client(ConnectionType.NIO).player("blk");
		startTicTacToe(red, blk);

		assertEquals(GameOutcome.BLACK_WIN, ((GamePlay) red.await("TIMEOUT")[1]).getGst());
		assertEquals(GameOutcome.BLACK_WIN, ((GamePlay) blk.await("TIMEOUT")[1]).getGst());
	}

	/**
	 * Brings two logged-in players to a started game. Red creates a table, black lists the tables,
	 * takes the first and checks it is red's, then joins it. Red starts the game with an empty
	 * hint list. Each step waits for the answer on every side that is notified, so no request is
	 * sent before the previous one is served.
	 */
	private void startTicTacToe(Client red, Client blk) throws Exception {
		red.games.createGame(Game.TIC_TAC_TOE);
		red.await("CREATED_TABLE");
		blk.games.refreshGames();
		GamePlay table = ((Collection<GamePlay>) blk.await("REFRESH")[1]).iterator().next();
		assertEquals("red", table.getRedUserName());

		blk.games.joinGame(table, blk.ctx.getUser());
		GamePlay joined = (GamePlay) red.await("JOIN")[1];
		blk.await("JOIN");
		assertEquals("blk", joined.getBlkUserName());

		red.games.startGame(joined, new ArrayList<Integer>());
		red.await("START");
		blk.await("START");
	}

	@Test
	public void theSocketTransportLogsIn() throws Exception {
		// The first Client picks SOCKET, so the server starts with that transport too; account
		// creation and login follow the same steps as on NIO.
		Client carol = new Client(ConnectionType.SOCKET);
		carol.createAccount("carol", "pw", "CREATED");
		carol.session.getPlayerManager().login("carol", "pw", Game.CONNECT4, 85, "en", "phone");
		assertEquals("carol", ((User) carol.await("LOGIN")[1]).getUname());
	}

	@Test
	public void theWebSocketTransportLogsIn() throws Exception {
		// WEB_SOCKET as the first transport leaves the static setting changed until stop resets
		// it.
		Client dave = new Client(ConnectionType.WEB_SOCKET);
		dave.createAccount("dave", "pw", "CREATED");
		dave.session.getPlayerManager().login("dave", "pw", Game.CONNECT4, 85, "en", "phone");
		assertEquals("dave", ((User) dave.await("LOGIN")[1]).getUname());
	}

	// the in-game chat with the robot, offline: it answers, and its chat scheduler ends once it has
	@Test
	public void theRobotAnswersAChatLineAndKeepsNoThreadForIt() throws Exception {
		// No connectAsync is called in this test, so the game runs against the robot with no
		// server.
		GameContext ctx = new GameContext();
		User human = new User(new ObjectId(), "human");
		ctx.setUser(human);
		ctx.setSessionTimeout(3900000);
		GamePlayController games = new GameSession(ctx).getGameManager();
		games.initGameHandler(Game.TIC_TAC_TOE);
		ctx.setRobotGame(new RobotGame(Game.TIC_TAC_TOE, games, new String[] { "Nice move!" }));
		BlockingQueue<String> said = new LinkedBlockingQueue<>();
		// Only instant messages are recorded, by their text; the join, post-join, start and move
		// handlers get empty bodies so the robot game has something to call.
		games.setImHandler(args -> said.add(((SendIMMessage) args[0]).getMsg()));
		games.setJoinHandler(args -> { });
		games.setPostJoinHandler(args -> { });
		games.setStartHandler(args -> { });
		games.setMoveHandler(args -> { });
		games.joinGame(games.createRobotGame(), human);

		// the threads that the chat starts fall in this group
		ThreadGroup chat = new ThreadGroup("chat");
		// A thread made without an explicit group joins the group of the thread that creates it,
		// so any thread that sendChatMessage starts lands in chat and can be counted.
		Thread sender = new Thread(chat, () -> {
			try {
				games.sendChatMessage(true, games.getPlayers(), "hello");
			} catch (java.io.IOException e) {
				throw new AssertionError(e);
			}
		});
		sender.start();
		sender.join();
		// The human's own line reaches the IM handler first, then the robot's only configured
		// answer.
		assertEquals("hello", said.poll(5, TimeUnit.SECONDS));
		assertEquals("Nice move!", said.poll(5, TimeUnit.SECONDS));
		// Waits up to 50 × 100 ms = 5 s for the group's threads to end before asserting none
		// remain.
		for (int i = 0; i < 50 && chat.activeCount() > 0; i++)
			Thread.sleep(100);
		assertEquals(0, chat.activeCount());
		// The session created for the robot game is reached through the context, so its heartbeat
		// can be stopped.
		ctx.getSession().getConnection().stopHeartbeat();
	}

	/**
	 * Stops each Client's heartbeat and connection before the server. It then puts the static
	 * transport back to NIO, so a test that chose SOCKET or WEB_SOCKET does not carry over into
	 * the next.
	 */
	@After
	public void stop() throws Exception {
		for (Client client : clients) {
			client.session.getConnection().stopHeartbeat();
			client.session.getConnection().shutdown();
		}
		if (server != null) {
			server.stop();
		}
		ConnectionConfig.connectTech = ConnectionType.NIO;
	}

	// one app: its context pointed at the stand-in, its session connected, its handlers recording what they are given
	private class Client {
		/**
		 * Each handler call, stored as an array with the handler's name first and its arguments
		 * after; await consumes from here.
		 */
		final BlockingQueue<Object[]> events = new LinkedBlockingQueue<>();
		final GameContext ctx = new GameContext();
		final GameSession session;
		/**
		 * Set only by player; stays null for Clients that only log in.
		 */
		GamePlayController games;
		GameModel model;

		/**
		 * The default of 60000 ms is long enough that no time-out fires during the games that are
		 * played.
		 */
		Client(ConnectionType transport) throws Exception {
			this(transport, 60000);
		}

		// the play time-out is read from the connect time-out; the keep-alive is on, as the app sets it
		Client(ConnectionType transport, long playTimeout) throws Exception {
			if (server == null) {
				ConnectionConfig.connectTech = transport;
				// the web-socket client always dials port 8080
				try (ServerSocket socket = new ServerSocket(transport.isWebSocket() ? 8080 : 0)) {
					port = socket.getLocalPort();
				}
				server = new GameServer(transport, port);
				server.start();
			}
			ctx.setHost("127.0.0.1");
			ctx.setPort(port);
			ctx.setSessionTimeout(3900000);
			ctx.setPingInterval(3000);
			ctx.setKeepAliveDelay(playTimeout);
			ctx.setKeepAlive(true);
			session = new GameSession(ctx);
			// Recorded before connecting, so stop still closes it if the connect assertion below
			// fails.
			clients.add(this);
			session.addLoginListener(on("LOGIN"));
			session.addUnknownUserListener(on("UNKNOWN"));
			session.addWrongPasswordListener(on("WRONG_PASSWORD"));
			session.addAlreadyConnectedListener(on("ALREADY_CONNECTED"));
			session.addCreateAccountListener(on("CREATED"));
			session.addUsernameTakenListener(on("TAKEN"));
			BlockingQueue<Boolean> connected = new LinkedBlockingQueue<>();
			// connectAsync reports its result through the callback; the queue lets the constructor
			// block up to 5 s and fail unless the result is true.
			session.getConnection().connectAsync(connected::add);
			assertEquals(Boolean.TRUE, connected.poll(5, TimeUnit.SECONDS));
		}

		/**
		 * Builds a recording handler: on("JOIN") called with (play) queues ["JOIN", play].
		 * Arrays.copyOf pads the one-element array with nulls up to args.length + 1, and arraycopy
		 * then fills slots 1 onward with the arguments.
		 */
		ResponseHandler on(String name) {
			return args -> {
				Object[] event = Arrays.copyOf(new Object[] { name }, args.length + 1);
				System.arraycopy(args, 0, event, 1, args.length);
				events.add(event);
			};
		}

		/**
		 * Returns the first queued event with this name within a total of 5 s; events with other
		 * names polled in the meantime are dropped. Later polls wait only for what is left of the
		 * deadline, clamped at zero.
		 */
		Object[] await(String name) throws InterruptedException {
			long end = System.currentTimeMillis() + 5000;
			for (Object[] event = events.poll(5, TimeUnit.SECONDS); event != null;
					event = events.poll(Math.max(0, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS)) {
				if (name.equals(event[0])) {
					return event;
				}
			}
			throw new AssertionError("no " + name);
		}

		/**
		 * Waits on the listener named by answer ("CREATED" or "TAKEN"), whose first argument is
		 * the CreateAccountMessage; either way the returned user must carry an id.
		 */
		User createAccount(String uname, String pwd, String answer) throws Exception {
			session.getPlayerManager().createAccount(new User(uname, pwd));
			CreateAccountMessage msg = (CreateAccountMessage) await(answer)[1];
			assertNotNull(msg.getUsr().getId());
			return msg.getUsr();
		}

		// logged in, on the tic-tac-toe list; the board's observer does what the board view's MoveTask does with a move
		Client player(String uname) throws Exception {
			createAccount(uname, "pw", "CREATED");
			session.getPlayerManager().login(uname, "pw", Game.TIC_TAC_TOE, 85, "en", "phone");
			await("LOGIN");
			ctx.setGame(Game.TIC_TAC_TOE);
			games = session.getGameManager();
			model = games.initGameHandler(Game.TIC_TAC_TOE);
			games.setCreateHandler(on("CREATED_TABLE"));
			games.setRefreshHandler(on("REFRESH"));
			games.setJoinHandler(on("JOIN"));
			games.setPostJoinHandler(on("POST_JOIN"));
			games.setStartHandler(on("START"));
			games.setWinHandler(on("WIN"));
			games.setLoseHandler(on("LOSE"));
			games.setMoveHandler(on("TURN"));
			games.setTimeoutHandler(on("TIMEOUT"));
			// Replays a DISPLAY_MOVE on this client's model: apply the move, clear the selection,
			// pass the turn, and work out the outcome. It then tells the game manager whether it
			// is now this user's turn and whether the game has ended. "MOVED" is posted only after
			// all of that, and other event types are ignored.
			model.addObserver((observable, arg) -> {
				GameEvent event = (GameEvent) arg;
				if (event.getType() == GameEventType.DISPLAY_MOVE) {
					GamePlay play = event.getPlay();
					Move move = event.getMove();
					model.applyMove(play, move);
					model.setSelectedSquare(null);
					PlayerColor next = model.prepareOpponentTurn(play, move);
					model.onTurnChanged(play, next);
					try {
						GameOutcome outcome = model.processOutcome(play, move);
						// It is this user's turn when the next colour is the colour this user
						// holds in the play.
						games.notifyTurn(play, next.equals(GamePlayUtils.colorOf(play, ctx.getUser())), outcome.isEndOfGame());
					} catch (java.io.IOException e) {
						throw new AssertionError(e);
					}
					events.add(new Object[] { "MOVED", move });
				}
			});
			return this;
		}
	}
}
