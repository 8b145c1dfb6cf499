package com.valrolor.ui.activity;

import static com.valrolor.ui.activity.ShellScreens.dialogText;
import static com.valrolor.ui.activity.ShellScreens.idle;
import static com.valrolor.ui.activity.ShellScreens.waitFor;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrolor.AndroidPacContext;
import com.valrolor.client.GameSession;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.beans.move.Square;
import com.valrolor.commonpac.enums.Game;
import com.valrolor.connect4.R;
import com.valrolor.ui.adapter.TabsPagerAdapter;
import com.valrolor.ui.game.GamePlayListFragment;
import com.valrolor.ui.games.ABoardView;
import com.valrolor.ui.games.GameView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.Predicate;

/** Drives the Play screen's pieces: its game list, its board and the game chat. */
final class PlayScreens {

	private PlayScreens() {
	}

	/**
	 * Opens the Play screen for a user as the splash and the login leave the app. Its expiry check runs as the board
	 * is laid out: the expired dialog shows and the screen is left without its context, so that its pager can no
	 * longer turn a page. The tests go on behind the check with the pieces the screen has joined: the pager turns
	 * its pages without its page listener.
	 */
	static PlayActivity openPlay(String name, Game game) {
		AndroidPacContext app = (AndroidPacContext) RuntimeEnvironment.getApplication();
		BaseActivity.initPacContext(app, null);
		app.setGame(game);
		app.setGameSession(new GameSession(app.getClient()));
		app.setCurrentUser(new User(name, "secret"));
		return behindTheCheck(Robolectric.buildActivity(PlayActivity.class).setup().get());
	}

	static PlayActivity behindTheCheck(PlayActivity play) {
		play.pager.setOnPageChangeListener(null);
		return play;
	}

	/** Long-presses a row of the game list and picks the context menu's item, "Delete". */
	static void deleteRow(PlayActivity play, int position) {
		ListView list = gameList(play);
		// Two idle seconds let the rows lay out; children are indexed from the first visible
		// position, not the adapter's.
		idle(Duration.ofSeconds(2));
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		list.showContextMenuForChild(row);
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		// Item 0 of the context menu is Delete.
		menu.getListView().performItemClick(null, 0, 0);
	}

	static GamePlayListFragment listFragment(PlayActivity play) {
		return (GamePlayListFragment) ((TabsPagerAdapter) play.pager.getAdapter()).getItem(PlayActivity.LIST_PAGE);
	}

	/** Joins the first table of the game list that the test picks, as the list's "join a table" does. */
	static GamePlay join(PlayActivity play, Predicate<GamePlay> which) {
		// Tables are tried in the play manager's order, and the first match is joined; no match
		// fails the test.
		for (GamePlay row : play.getPlayManager().getGamePlays()) {
			if (which.test(row)) {
				listFragment(play).joinGamePlay(row);
				return row;
			}
		}
		throw new AssertionError("no such table");
	}

	static ListView gameList(PlayActivity play) {
		return (ListView) play.findViewById(R.id.playGames);
	}

	/** Touches a square of the board view, as a finger lifted there. */
	static void touch(ABoardView board, Square square) {
		int rows = board.getGameState().getRows();
		// The touch lands on the square's centre. Rows count up from the bottom edge, so y is
		// flipped: with 6 rows, row 0 is at boardTop + 5 * squareSize + squareSize / 2.
		float x = GameView.boardLeft + square.getCol() * GameView.squareSize + GameView.squareSize / 2;
		float y = GameView.boardTop + (rows - 1 - square.getRow()) * GameView.squareSize + GameView.squareSize / 2;
		idle(Duration.ofMillis(200));
		long now = SystemClock.uptimeMillis();
		// The board is given one ACTION_UP event and no ACTION_DOWN before it.
		MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
		board.dispatchTouchEvent(up);
		// The recycled event goes back to the pool and is not used again.
		up.recycle();
	}

	static boolean yourTurn(PlayActivity play) {
		TextView info = (TextView) play.findViewById(R.id.infoTextView);
		return play.getString(R.string.itIsYourTurn).equals(info.getText().toString());
	}

	/** The result that the game-over dialog starts with, if it shows. */
	static String gameOver(PlayActivity play) {
		String text = dialogText();
		for (int end : new int[] { R.string.youWon, R.string.youLost, R.string.gameDrawn, R.string.wonByAbandon,
				R.string.youAbandoned }) {
			// With no dialog shown the text is null and no result matches.
			if (text != null && text.startsWith(play.getString(end))) {
				return play.getString(end);
			}
		}
		return null;
	}

	/** Waits until it is the user's turn or the game is over; returns the result if it is. */
	static String waitForTurnOrEnd(PlayActivity play) {
		waitFor(() -> gameOver(play) != null || yourTurn(play));
		// Null means it is the user's turn.
		return gameOver(play);
	}
}
