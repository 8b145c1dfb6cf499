/*
 * Play-screen tests with the app pointed at a closed port, so no server answers. One walks through
 * the real module screen and ends at the expired dialog, whose OK sends the user to the store
 * page; the other opens the screen with PlayScreens.openPlay, which sets the user, game and
 * session and removes the pager listener, then plays a full robot game for each of four game
 * kinds.
 */
package com.valrolor.ui.activity;

import static com.valrolor.ui.activity.PlayScreens.*;
import static com.valrolor.ui.activity.ShellScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;

import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.move.Move;
import com.valrolor.commonpac.enums.Game;
import com.valrolor.connect4.R;
import com.valrolor.ui.games.ABoardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

	@Test
	public void openingThePlayScreenTodayEndsInTheExpiredDialog() throws Exception {
		serverAt(closedPort());
		ChooseModuleActivity modules = offlineToModules();
		click(modules, R.id.playImage);
		PlayActivity play = next(PlayActivity.class);
		waitForDialog(play, R.string.applicationExpired);
		clickDialog(R.id.okButton);
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// OK on the dialog opens a view intent to the Connect 4 game's store address.
		assertEquals(Game.CONNECT4.getGooglePlayUrl(), store.getDataString());
	}

	@Test
	public void aRobotGameOfEachKindIsPlayedByTouchesOnItsBoardToItsEnd() throws Exception {
		serverAt(closedPort());
		// Every pass uses the same application; openPlay sets its game, session and user anew for
		// each game kind.
		for (Game game : Arrays.asList(Game.CONNECT4, Game.CHECKERS, Game.TIC_TAC_TOE, Game.CRAZY_FRUIT)) {
			PlayActivity play = openPlay("ann", game);
			join(play, GamePlay::playsWithRobot);
			ABoardView board = play.boardView;
			// the turn comes back once the robot's reply has been drawn on the board; the game ends in its dialog
			while (waitForTurnOrEnd(play) == null) {
				// Always plays the first valid move; the loop ends only at a game-over dialog, or
				// at the ten-second time-out inside waitFor.
				Move move = (Move) board.getGameState().getValidMoves().get(0);
				// A Connect 4 move is made by touching its target square, the other games by
				// touching the piece to move; checkers takes a second touch on the destination.
				touch(board, game == Game.CONNECT4 ? move.getTo() : move.getFrm());
				if (game == Game.CHECKERS) {
					touch(board, move.getTo());
				}
				waitFor(() -> gameOver(play) != null || !yourTurn(play));
			}
			// the turn's sound played on this screen, whose volume keys set the sound's volume
			assertEquals(AudioManager.STREAM_MUSIC, play.getVolumeControlStream());
		}
	}
}
