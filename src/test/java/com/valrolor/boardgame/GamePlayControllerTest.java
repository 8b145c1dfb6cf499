package com.valrolor.boardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bson.types.ObjectId;
import org.junit.Test;

import com.valrolor.client.GameContext;
import com.valrolor.client.GameEventType;
import com.valrolor.client.GamePlayUtils;
import com.valrolor.client.GameSession;
import com.valrolor.client.RobotGame;
import com.valrolor.commonpac.ICstsCommon;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.beans.move.Move;
import com.valrolor.commonpac.enums.Game;
import com.valrolor.commonpac.enums.GameStatus;
import com.valrolor.commonpac.enums.PlayerColor;

/**
 * Whole games against the robot: the human joins the robot's table through GamePlayController, the robot starts and
 * replies through RobotGame, the human plays by clicks on its model, until a win, a loss or a draw.
 */
public class GamePlayControllerTest {

	/** What the board view's MoveTask does once a move it shows has been drawn (MoveTask.onMoveFinished). */
	private static void onMoveFinished(GameContext ctx, GamePlay play, Move move) throws IOException {
		// The move is applied before the turn passes, and the outcome is judged on the board with
		// the move already on it.
		GamePlayController gpc = ctx.getGameManager();
		GameModel state = gpc.getGameHandler();
		state.applyMove(play, move);
		PlayerColor opponentColor = state.prepareOpponentTurn(play, move);
		state.setSelectedSquare(null);
		state.onTurnChanged(play, opponentColor);
		boolean endOfGame = state.processOutcome(play, move).isEndOfGame();
		gpc.notifyTurn(play, opponentColor.equals(GamePlayUtils.colorOf(play, ctx.getUser())), endOfGame);
		// The robot plays red. It searches only once the turn has passed to red and the game goes
		// on.
		if (ctx.isHumanVersusMachine() && opponentColor.isRed() && !endOfGame) {
			ctx.getRobotGame().startMoveSearch(play, move);
		}
	}

	/** Plays one game against the robot and returns how it ended for the human: win, lose or draw. */
	private String playTheRobot(Game game) throws Exception {
		User human = new User(new ObjectId(), "human");
		GameContext ctx = new GameContext();
		ctx.setUser(human);
		ctx.setGame(game);
		ctx.setSessionTimeout(60000);
		GamePlayController gpc = new GameSession(ctx).getGameManager();
		GameModel model = gpc.initGameHandler(game);
		ctx.setRobotGame(new RobotGame(game, gpc, new String[] { "Nice move!" }));

		// The robot replies on its own time, so the handlers queue events that the test waits on.
		BlockingQueue<String> events = new LinkedBlockingQueue<>();
		gpc.setJoinHandler(args -> events.add("joined"));
		gpc.setPostJoinHandler(args -> { });
		gpc.setStartHandler(args -> events.add("started"));
		gpc.setMoveHandler(args -> {
			// args[1] is whether it is the human's turn, and args[2] whether the game has
			// finished. Only a live turn for the human is queued.
			if ((Boolean) args[1] && !(Boolean) args[2]) {
				events.add("turn");
			}
		});
		gpc.setWinHandler(args -> events.add("win"));
		gpc.setLoseHandler(args -> events.add("lose"));
		gpc.setDrawnHandler(args -> events.add("draw"));
		// Every move the model asks to display is completed at once, as the board view would do
		// after drawing it.
		model.addObserver((o, arg) -> {
			GameEvent event = (GameEvent) arg;
			if (event.getType() == GameEventType.DISPLAY_MOVE) {
				try {
					onMoveFinished(ctx, event.getPlay(), event.getMove());
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			}
		});

		gpc.joinGame(gpc.createRobotGame(), human);
		// These plain polls do not wait, so joining and starting must already be reported when
		// joinGame returns.
		assertEquals("joined", events.poll());
		assertEquals("started", events.poll());
		String event;
		// The loop goes on while the next event is the human's turn. A win, a loss, a draw, or
		// null after 30 seconds ends it.
		for (int turns = 0; "turn".equals(event = events.poll(30, TimeUnit.SECONDS)); turns++) {
			// More than 100 human turns fails the test as an endless game.
			assertTrue(game + " goes on and on", turns < 100);
			// The human always plays the first valid move.
			Move move = (Move) model.getValidMoves().get(0);
			// Connect 4 takes one click, on the target square. The others click the source, and
			// checkers then clicks the target too.
			model.onSquareClicked((game == Game.CONNECT4 ? move.getTo() : move.getFrm()).clone());
			if (game == Game.CHECKERS) {
				model.onSquareClicked(move.getTo().clone());
			}
		}
		// A null event means 30 seconds passed with no word from the game.
		assertNotNull(game + " came to no end", event);
		// the robot has seen the end too: it lays a new table
		// (its old table may be gone before the new one is in the list)
		GamePlay robotPlay = gpc.getRobotGamePlay();
		// Waits up to 100 × 20 ms, about 2 seconds, for the robot's new table to be open.
		for (int i = 0; i < 100 && (robotPlay == null || robotPlay.getStatus() != GameStatus.NOT_FULL); i++) {
			Thread.sleep(20);
			robotPlay = gpc.getRobotGamePlay();
		}
		assertEquals(GameStatus.NOT_FULL, robotPlay.getStatus());
		// The robot's table always has the robot as red.
		assertEquals(ICstsCommon.ROBOT, robotPlay.getRed());
		return event;
	}

	@Test
	public void aWholeGameOfEachKindAgainstTheRobotEndsForBothSides() throws Exception {
		List<Game> games = Arrays.asList(Game.CHECKERS, Game.CONNECT4, Game.TIC_TAC_TOE, Game.CRAZY_FRUIT);
		// One thread per game, so the four slow robot openings overlap.
		ExecutorService pool = Executors.newFixedThreadPool(games.size());
		try {
			// the robot's first move waits 1-5 s: the four games run side by side
			List<Future<String>> ends = pool.invokeAll(games.stream()
					.map(game -> (java.util.concurrent.Callable<String>) () -> playTheRobot(game)).toList());
			for (int i = 0; i < games.size(); i++) {
				// get() rethrows a failure from a game's thread, wrapped in an ExecutionException.
				assertTrue(games.get(i) + " ended " + ends.get(i).get(),
						Arrays.asList("win", "lose", "draw").contains(ends.get(i).get()));
			}
		} finally {
			pool.shutdownNow();
		}
	}
}
