/*
 * Online play between two users on one GameServer, both on Connect 4: ann drives the real Play
 * screen, bob is a second GameSession of the client. The setup starts the server, connects bob,
 * creates both accounts through bob's session and logs bob in, then logs ann in through the login
 * and module screens and keeps her Play screen with its pager listener removed. Each handler of
 * bob's game controller records its last arguments in bobSaw under its name, which the tests poll
 * with waitFor, and bob's board model replays every displayed move itself. Teardown stops both
 * refreshes, shuts both connections, then stops the server.
 */
package com.valrolor.ui.activity;

import static com.valrolor.ui.activity.PlayScreens.*;
import static com.valrolor.ui.activity.ShellScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valrolor.AndroidPacContext;
import com.valrolor.boardgame.GameEvent;
import com.valrolor.boardgame.GameModel;
import com.valrolor.boardgame.GamePlayController;
import com.valrolor.client.ConnectionType;
import com.valrolor.client.GameContext;
import com.valrolor.client.GameEventType;
import com.valrolor.client.GameSession;
import com.valrolor.client.ResponseHandler;
import com.valrolor.client.chat.ChatMessage;
import com.valrolor.commonpac.ICstsCommon;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.enums.Game;
import com.valrolor.commonpac.messages.talk.SendIMMessage;
import com.valrolor.commonpac.beans.move.Square;
import com.valrolor.connect4.R;
import com.valrolor.ui.games.ABoardView;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Two users against the stand-in server: ann through the app's Play screen, bob through a second session of the
// app's own client, whose board model does what a board view does with the moves it shows.
@RunWith(RobolectricTestRunner.class)
public class PlayOnlineTest {

	/**
	 * Bob's client pieces, built in the setup in this order: context, session, its game
	 * controller, then the Connect 4 model from that controller.
	 */
	private GameServer server;
	private GameContext bobContext;
	private GameSession bob;
	private GamePlayController bobGames;
	private GameModel bobBoard;
	/** What bob's handlers were last given, by handler. */
	private final Map<String, Object[]> bobSaw = new ConcurrentHashMap<>();
	/**
	 * Ann's Play screen, built in the setup and used by every test.
	 */
	private PlayActivity play;

	@Before
	public void annAndBobOnTheConnect4List() throws Exception {
		int port = closedPort();
		server = new GameServer(ConnectionType.NIO, port);
		server.start();
		serverAt(port);

		bobContext = new GameContext();
		bobContext.setHost("127.0.0.1");
		bobContext.setPort(port);
		bobContext.setSessionTimeout(3900000);
		bobContext.setPingInterval(3000);
		bobContext.setGame(Game.CONNECT4);
		bob = new GameSession(bobContext);
		// Account and login results are ignored; the setup waits on the context's user instead.
		ResponseHandler none = args -> { };
		bob.addCreateAccountListener(none);
		bob.addLoginListener(none);
		bobGames = bob.getGameManager();
		// Calls set<Name>Handler by reflection for each name, so a setter that doesn't exist fails
		// the setup with NoSuchMethodException; each handler only stores its arguments under its
		// name.
		for (String handler : new String[] { "Create", "Refresh", "Join", "PostJoin", "Start", "Move", "Win", "Lose",
				"Drawn", "ProposeDrawn", "RefuseDrawn", "Abandon", "Im", "Delete" }) {
			GamePlayController.class.getMethod("set" + handler + "Handler", ResponseHandler.class).invoke(bobGames,
					(ResponseHandler) args -> bobSaw.put(handler, args));
		}
		bobBoard = bobGames.initGameHandler(Game.CONNECT4);
		// Bob has no board view to draw a DISPLAY_MOVE, so the observer does what one would: apply
		// the move, pass the turn on and check for an end; a failed outcome check is rethrown as
		// an AssertionError.
		bobBoard.addObserver((model, arg) -> {
			GameEvent event = (GameEvent) arg;
			if (event.getType() == GameEventType.DISPLAY_MOVE) {
				bobBoard.applyMove(event.getPlay(), event.getMove());
				bobBoard.onTurnChanged(event.getPlay(), bobBoard.prepareOpponentTurn(event.getPlay(), event.getMove()));
				try {
					bobBoard.processOutcome(event.getPlay(), event.getMove());
				} catch (Exception e) {
					throw new AssertionError(e);
				}
			}
		});
		// A one-element array, because the lambda cannot assign a local; the connect callback
		// writes it and waitFor reads it.
		boolean[] connected = new boolean[1];
		bob.getConnection().connectAsync(c -> connected[0] = c);
		waitFor(() -> connected[0]);
		// Both accounts are created through bob's session; ann later logs in through the screens
		// with the same password.
		bob.getPlayerManager().createAccount(new User("ann", "pw"));
		bob.getPlayerManager().createAccount(new User("bob", "pw"));
		bob.getPlayerManager().login("bob", "pw", Game.CONNECT4, 85, "en", "phone");
		// The user on bob's context is bob only once the server has accepted the login.
		waitFor(() -> "bob".equals(bobContext.getUser().getUname()));

		LoginActivity login = launchToLogin();
		fill(login, "ann", "pw");
		click(login, R.id.validate);
		ChooseModuleActivity modules = next(ChooseModuleActivity.class);
		click(modules, R.id.playImage);
		// behindTheCheck removes the pager's page listener, as openPlay does.
		play = behindTheCheck(next(PlayActivity.class));
	}

	@After
	public void stop() throws Exception {
		AndroidPacContext app = (AndroidPacContext) RuntimeEnvironment.getApplication();
		// Refreshes stop before the connections shut, and the server stops last.
		app.getGamePlayController().stopRefresh();
		app.getGameSession().getConnection().shutdown();
		bobGames.stopRefresh();
		bob.getConnection().shutdown();
		server.stop();
	}

	@Test
	public void theListShowsTheRobotsTableAndTheServersAnnCreatesHerTableOnceDeletesItAndSeesHerScore() throws Exception {
		bobGames.createGame(Game.CONNECT4);
		ListAdapter rows = gameList(play).getAdapter();
		// The list must show both bob's new table and the robot's.
		waitFor(() -> row(rows, "bob") >= 0 && row(rows, ICstsCommon.ROBOT.getUname()) >= 0);

		click(play, R.id.createGameButton);
		waitFor(() -> row(rows, "ann") >= 0);
		// A second create while ann's table is listed brings the already-created dialog instead of
		// another table.
		click(play, R.id.createGameButton);
		waitForDialog(play, R.string.alreadyCreatedAGame);
		clickDialog(R.id.okButton);

		// deleteRow long-presses the row and picks the first item of its context menu.
		deleteRow(play, row(rows, "ann"));
		waitFor(() -> row(rows, "ann") < 0 && row(rows, "bob") >= 0);

		click(play, R.id.viewScoreButton);
		// The score text expected for a new account: the beginner level and five zero counts,
		// formatted with the screen's own string.
		String score = String.format(play.getString(R.string.scoreText), "ann", play.getString(R.string.beginner), 0, 0,
				0, 0, 0);
		waitFor(() -> score.equals(dialogText()));
	}

	@Test
	public void annAndBobChatAndPlayConnect4ToAWin() throws Exception {
		annsTableJoinedByBob();
		EditText input = (EditText) play.findViewById(R.id.inputChatEditText);
		input.setText("hello bob");
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		// The first argument given to the Im handler is the message bob received.
		waitFor(() -> bobSaw.containsKey("Im") && "hello bob".equals(((SendIMMessage) bobSaw.get("Im")[0]).getMsg()));
		bobGames.sendChatMessage(false, bobGames.getPlayers(), "hi ann");
		ListAdapter bubbles = ((ListView) play.findViewById(R.id.imList)).getAdapter();
		// Two bubbles, ann's and bob's, with bob's reply at position 0.
		waitFor(() -> bubbles.getCount() == 2 && "hi ann".equals(((ChatMessage) bubbles.getItem(0)).getText()));

		// ann, red, told that it is her turn, moves first: she drops in column 0 and bob in column 1, until she has
		// four in a row
		ABoardView board = play.boardView;
		// Ann moves first: her board is enabled with valid moves, while bob's model offers none.
		assertTrue(annsTurn(board) && bobBoard.getValidMoves().isEmpty());
		for (int moves = 0; gameOver(play) == null; moves++) {
			// Ann wins on her fourth drop, after seven moves in all; the cap of 20 ends the loop
			// if the turns stop changing.
			assertTrue("the game goes on and on", moves < 20);
			boolean anns = annsTurn(board);
			if (anns) {
				touch(board, new Square(0, 0));
			} else {
				// Bob moves through his model, as a tap on his board would.
				bobBoard.onSquareClicked(new Square(0, 1));
			}
			// Waits until the turn has passed to the other side, or the game has ended.
			waitFor(() -> gameOver(play) != null || annsTurn(board) != anns);
		}
		assertEquals(play.getString(R.string.youWon), gameOver(play));
		// Bob's side is told of his loss too.
		waitFor(() -> bobSaw.containsKey("Lose"));
	}

	@Test
	public void annJoinsBobsTableADrawIsProposedAndRefusedThenAcceptedAndAnAbandonGivesTheOpponentTheWin()
			throws Exception {
		bobGames.createGame(Game.CONNECT4);
		waitFor(() -> row(gameList(play).getAdapter(), "bob") >= 0);
		join(play, table -> "bob".equals(table.getRedUserName()));
		// Both sides must have seen the join before bob starts the game.
		waitFor(() -> bobSaw.containsKey("Join") && play.getPlayManager().getCurrentPlay() != null);
		// Bob starts the game on his own table, with an empty list.
		bobGames.startGame(bobGames.getCurrentPlay(), new ArrayList<Integer>());
		waitFor(() -> bobSaw.containsKey("Start") && play.boardView.isEnabled());
		bobGames.proposeDraw(bobGames.getCurrentPlay());
		waitForDialog(play, R.string.drawnProposal);
		clickDialog(R.id.noButton);
		waitFor(() -> bobSaw.containsKey("RefuseDrawn"));
		// The refusal reaches bob with false as the handler's first argument.
		assertEquals(false, bobSaw.get("RefuseDrawn")[0]);
		bobGames.proposeDraw(bobGames.getCurrentPlay());
		waitForDialog(play, R.string.drawnProposal);
		clickDialog(R.id.yesButton);
		waitFor(() -> play.getString(R.string.gameDrawn).equals(gameOver(play)) && bobSaw.containsKey("Drawn"));
		clickDialog(R.id.okButton);

		// A second game, on ann's own table, after the draw result is dismissed.
		annsTableJoinedByBob();
		click(play, R.id.abandonGameButton);
		waitFor(() -> play.getString(R.string.youAbandoned).equals(gameOver(play)) && bobSaw.containsKey("Abandon"));
		// The abandon makes bob the winner.
		assertEquals("bob", ((GamePlay) bobSaw.get("Abandon")[0]).getWinner().getUname());
	}

	@Test
	public void annsConnectionLostAsHerWinningMoveIsShownBringsTheServerDownDialog() throws Exception {
		annsTableJoinedByBob();
		ABoardView board = play.boardView;
		// Three rounds, ann in column 0 and bob in column 1, leave ann one drop from four in a
		// row.
		for (int moves = 0; moves < 3; moves++) {
			touch(board, new Square(0, 0));
			waitFor(() -> !annsTurn(board));
			bobBoard.onSquareClicked(new Square(0, 1));
			waitFor(() -> annsTurn(board));
		}
		// the task that shows ann's fourth drop in column 0 runs once her connection is lost
		List<Runnable> shown = Collections.synchronizedList(new ArrayList<>());
		// overrideExecutor routes every paused AsyncTask into this list instead of running it, so
		// the task can be run by hand once the connection is shut.
		ShadowPausedAsyncTask.overrideExecutor(shown::add);
		touch(board, new Square(0, 0));
		waitFor(() -> !shown.isEmpty());
		((AndroidPacContext) RuntimeEnvironment.getApplication()).getGameSession().getConnection().shutdown();
		// Running the queued task after the shutdown must bring the server-down dialog and leave
		// the board disabled.
		shown.get(0).run();
		String serverDown = play.getString(R.string.appCantConnect) + "\n" + play.getString(R.string.serverDown);
		waitFor(() -> serverDown.equals(dialogText()));
		assertFalse(board.isEnabled());
	}

	@Test
	public void annPlayingTheRobotWhenBobJoinsHerTableLeavesTheRobotTheWinner() throws Exception {
		ListView list = gameList(play);
		click(play, R.id.createGameButton);
		waitFor(() -> row(list.getAdapter(), "ann") >= 0);
		join(play, GamePlay::playsWithRobot);
		waitFor(() -> yourTurn(play));
		// Bob refreshes to get ann's table from the Refresh handler before joining it.
		bobGames.refreshGames();
		waitFor(() -> bobSaw.containsKey("Refresh") && table("ann") != null);
		bobGames.joinGame(table("ann"), bobContext.getUser());
		String ready = play.getString(R.string.humanReadyToPlay);
		// The dialog text begins with the human-ready message and may go on after it.
		waitFor(() -> dialogText() != null && dialogText().startsWith(ready));
		// Two idle seconds let the list lay out its rows before a child view is read.
		idle(Duration.ofSeconds(2));
		// getChildAt counts from the first visible row, so the adapter position is shifted by it.
		View robot = list.getChildAt(row(list.getAdapter(), ICstsCommon.ROBOT.getUname()) - list.getFirstVisiblePosition());
		assertTrue(((TextView) robot.findViewById(R.id.red)).getText().toString().endsWith(play.getString(R.string.hasWon)));
	}

	/** Ann creates her table with the list's button, bob joins it, ann starts the game with the board's button. */
	private void annsTableJoinedByBob() throws Exception {
		click(play, R.id.createGameButton);
		waitFor(() -> row(gameList(play).getAdapter(), "ann") >= 0);
		// Clears earlier handler results so that the waits below see only this round's Refresh and
		// Start.
		bobSaw.clear();
		bobGames.refreshGames();
		waitFor(() -> bobSaw.containsKey("Refresh") && table("ann") != null);
		bobGames.joinGame(table("ann"), bobContext.getUser());
		waitFor(() -> play.findViewById(R.id.startGameButton).isEnabled());
		click(play, R.id.startGameButton);
		waitFor(() -> bobSaw.containsKey("Start") && annsTurn(play.boardView));
	}

	/**
	 * Searches the tables from bob's last Refresh; callers first check that a Refresh has arrived,
	 * since the map has no entry until then. Returns null if no table has this red player.
	 */
	private GamePlay table(String red) {
		for (GamePlay table : (Collection<GamePlay>) bobSaw.get("Refresh")[0]) {
			if (red.equals(table.getRedUserName())) {
				return table;
			}
		}
		return null;
	}

	/**
	 * Ann's turn: the board takes touches and its state offers moves.
	 */
	private static boolean annsTurn(ABoardView board) {
		return board.isEnabled() && !board.getGameState().getValidMoves().isEmpty();
	}

	/**
	 * Adapter position of the first table whose red player has this name, or -1 if there is none.
	 */
	private static int row(ListAdapter rows, String red) {
		for (int i = 0; i < rows.getCount(); i++) {
			if (red.equals(((GamePlay) rows.getItem(i)).getRedUserName())) {
				return i;
			}
		}
		return -1;
	}
}
