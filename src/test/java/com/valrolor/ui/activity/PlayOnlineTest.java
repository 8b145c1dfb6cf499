package com.valrolor.ui.activity;

import static com.valrolor.ui.activity.PlayScreens.*;
import static com.valrolor.ui.activity.ShellScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;

import com.valrolor.AndroidPacContext;
import com.valrolor.boardgame.GameEvent;
import com.valrolor.boardgame.GameModel;
import com.valrolor.boardgame.GamePlayController;
import com.valrolor.client.ConnectionType;
import com.valrolor.client.GameContext;
import com.valrolor.client.GameEventType;
import com.valrolor.client.GameSession;
import com.valrolor.client.ResponseHandler;
import com.valrolor.commonpac.ICstsCommon;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.enums.Game;
import com.valrolor.connect4.R;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Two users against the stand-in server: ann through the app's Play screen, bob through a second session of the
// app's own client, whose board model does what a board view does with the moves it shows.
@RunWith(RobolectricTestRunner.class)
public class PlayOnlineTest {

	private GameServer server;
	private GameContext bobContext;
	private GameSession bob;
	private GamePlayController bobGames;
	private GameModel bobBoard;
	/** What bob's handlers were last given, by handler. */
	private final Map<String, Object[]> bobSaw = new ConcurrentHashMap<>();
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
		ResponseHandler none = args -> { };
		bob.addBoardListener(none);
		bob.addUserListener(none);
		bobGames = bob.getGameManager();
		for (String handler : new String[] { "Create", "Refresh", "Join", "PostJoin", "Start", "Move", "Win", "Lose",
				"Drawn", "ProposeDrawn", "RefuseDrawn", "Abandon", "Im", "Delete" }) {
			GamePlayController.class.getMethod("set" + handler + "Handler", ResponseHandler.class).invoke(bobGames,
					(ResponseHandler) args -> bobSaw.put(handler, args));
		}
		bobBoard = bobGames.initGameHandler(Game.CONNECT4);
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
		boolean[] connected = new boolean[1];
		bob.getConnection().connectAsync(c -> connected[0] = c);
		waitFor(() -> connected[0]);
		bob.getPlayerManager().createAccount(new User("ann", "pw"));
		bob.getPlayerManager().createAccount(new User("bob", "pw"));
		bob.getPlayerManager().login("bob", "pw", Game.CONNECT4, 85, "en", "phone");
		waitFor(() -> "bob".equals(bobContext.getUser().getUname()));

		LoginActivity login = launchToLogin();
		fill(login, "ann", "pw");
		click(login, R.id.validate);
		waitFor(() -> login.isFinishing());
		ChooseModuleActivity modules = next(ChooseModuleActivity.class);
		click(modules, R.id.playImage);
		play = behindTheCheck(next(PlayActivity.class));
	}

	@After
	public void stop() throws Exception {
		AndroidPacContext app = (AndroidPacContext) RuntimeEnvironment.getApplication();
		app.getGamePlayController().stopRefresh();
		app.getGameSession().getConnection().shutdown();
		bobGames.stopRefresh();
		bob.getConnection().shutdown();
		server.stop();
	}

	@Test
	public void theListShowsTheRobotsTableAndTheServersAndAnnCreatesHerTableAndDeletesIt() throws Exception {
		bobGames.createGame(Game.CONNECT4);
		ListAdapter rows = gameList(play).getAdapter();
		waitFor(() -> row(rows, "bob") >= 0 && row(rows, ICstsCommon.ROBOT.getUname()) >= 0);

		click(play, R.id.createGameButton);
		waitFor(() -> row(rows, "ann") >= 0);

		deleteRow(play, row(rows, "ann"));
		waitFor(() -> row(rows, "ann") < 0 && row(rows, "bob") >= 0);
	}

	private static int row(ListAdapter rows, String red) {
		for (int i = 0; i < rows.getCount(); i++) {
			if (red.equals(((GamePlay) rows.getItem(i)).getRedUserName())) {
				return i;
			}
		}
		return -1;
	}
}
