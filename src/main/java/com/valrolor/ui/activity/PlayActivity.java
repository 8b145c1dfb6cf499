/*
 * Screen of the Play module: a five-page EnhancedViewPager whose middle pages are the game list,
 * the board and the in-game chat, with the pager's own fragments at both ends. onCreate builds the
 * board for the context's current game, hands this activity and the board view to the PlayFragment
 * as arguments, opens on the list page and shows an info dialog unless it was turned off. Game
 * controller callbacks move the pager, switch board input on or off and show dialogs;
 * onGameSelected rebuilds the board and robot for another game.
 */
package com.valrolor.ui.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Button;

import com.google.android.gms.ads.InterstitialAd;
import com.valrolor.ErrorReporter;
import com.valrolor.boardgame.GamePlayController;
import com.valrolor.client.RobotGame;
import com.valrolor.commonpac.beans.Score;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.enums.Command;
import com.valrolor.commonpac.enums.Game;
import com.valrolor.commonpac.enums.PlayerLevel;
import com.valrolor.connect4.R;
import com.valrolor.ui.adapter.GamePlayAdapter;
import com.valrolor.ui.adapter.TabsPagerAdapter;
import com.valrolor.ui.game.GamePlayListFragment;
import com.valrolor.ui.game.PlayChatFragment;
import com.valrolor.ui.game.PlayFragment;
import com.valrolor.ui.games.ABoardView;
import com.valrolor.ui.games.checkers.CheckersView;
import com.valrolor.ui.games.connect4.Connect4BoardView;
import com.valrolor.ui.games.crazyfruit.CrazyFruitBoardView;
import com.valrolor.ui.games.tictactoe.TicTacToeBoardView;
import com.valrolor.ui2.UiUtils;
import com.zendenex.commonAndroid.EnhancedViewPager;
import com.zendenex.commonAndroid.SoundPlayer;

import java.io.IOException;
import java.io.Serializable;

/**
 * The Play module: the game list, the in-game chat and the board, in a circular pager.
 */
@SuppressWarnings("serial")
public class PlayActivity extends BaseActivity implements MessageActivity, Serializable {

	/** Pager pages; 0 and 4 are the pager's circular stand-ins. */
	static final int LIST_PAGE = 1;
	static final int PLAY_PAGE = 2;
	static final int CHAT_PAGE = 3;

	EnhancedViewPager pager;
	boolean playPageInitialized;
	boolean playBoardInitialized;
	boolean chatPageInitialized;
	PlayFragment playView;
	SharedPreferences preferences;
	Dialog infoDialog;

	private GamePlayController gamePlayController;
	private GamePlayAdapter gamePlayAdapter;
	private PlayFragment playFragment;
	private PlayChatFragment chatFragment;
	ABoardView boardView;
	private boolean playing;
	private boolean gameCreated;
	private boolean waitingForOpponent;
	private boolean inForeground;
	private boolean hasNewMessages;
	private boolean gameListEnabled;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play);
		// Reuses the inherited prefs; the info-dialog flag and the board preferences are read
		// through this field.
		preferences = prefs;
		gamePlayController = pacContext.getGamePlayController();
		gamePlayAdapter = new GamePlayAdapter(this, pacContext, gamePlayController.getGamePlayStore(),
				R.layout.item_game_play);
		// The board must exist before the fragment arguments are filled, because the board view is
		// put into them.
		createBoard(pacContext.getGame());
		playFragment = new PlayFragment();
		playView = playFragment;
		Bundle arguments = new Bundle();
		// The activity itself goes into the arguments as a Serializable, which is why the class
		// implements Serializable.
		arguments.putSerializable("ACTIVITY_KEY", this);
		arguments.putSerializable("BOARD_VIEW_KEY", boardView);
		playFragment.setArguments(arguments);
		chatFragment = new PlayChatFragment();
		pager = (EnhancedViewPager) findViewById(R.id.pager);
		// The array index is the page number, so this order must stay in step with LIST_PAGE,
		// PLAY_PAGE and CHAT_PAGE.
		Fragment[] pages = { pager.getFirstFragment(), new GamePlayListFragment(), playFragment,
				chatFragment, pager.getSecondFragment() };
		pager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager(), pages));
		// A limit equal to the page count keeps all five fragments alive, so the board and the
		// chat keep their state when swiped away.
		pager.setOffscreenPageLimit(pages.length);
		pager.setOnPageChangeListener(new PlayPageChangeListener(this));
		// Starts on the game list rather than page 0, which is one of the pager's end fragments.
		pager.setCurrentItem(LIST_PAGE);
		setUpInterstitialAd();
		showInfoDialog();
	}

	/**
	 * The game model, its board view and the robot of a game.
	 */
	private void createBoard(Game game) {
		// Sets the controller's game handler for this game before the board view and the robot,
		// which is built on the same controller, are created.
		gamePlayController.initGameHandler(game);
		switch (game) {
		case CHECKERS:
			boardView = new CheckersView(this, null, pacContext);
			break;
		case TIC_TAC_TOE:
			boardView = new TicTacToeBoardView(this, null, pacContext);
			break;
		case CRAZY_FRUIT:
			boardView = new CrazyFruitBoardView(this, null, pacContext);
			break;
		// Any other game value gets the Connect 4 board view.
		default:
			boardView = new Connect4BoardView(this, null, pacContext);
			break;
		}
		boardView.initBoard();
		// The robot's lines come from the robotMessages string array; each call puts a new
		// RobotGame in the context in place of the previous one.
		String[] lines = getResources().getStringArray(R.array.robotMessages);
		pacContext.getClient().setRobotGame(new RobotGame(game, gamePlayController, lines));
	}

	private void showInfoDialog() {
		// The flag defaults to false, so a first run always shows the dialog; once it is set, the
		// board preferences are applied at once instead.
		if (!preferences.getBoolean("DONT_DISPLAY_PLAY_INFO_NEXT_TIME", false)) {
			infoDialog = UiUtils.createOkCheckBoxDialog(this, getString(R.string.playInfo), null,
					new DontDisplayInfoCheckListener(this));
			Button okButton = (Button) infoDialog.findViewById(R.id.okButton);
			okButton.setOnClickListener(new PlayDialogOkClickListener(this));
			infoDialog.show();
		}
		else {
			onInfoDialogClosed();
		}
	}

	void onInfoDialogClosed() {
		boardView.applyPreferences(preferences);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read through isInForeground; true only between onResume and onPause.
		inForeground = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		inForeground = false;
	}

	// Pages (PlayPageChangeListener): 1 the game list, 2 the board, 3 the chat. The fragments set
	// themselves up; the chat page clears its unread mark.

	void onGameTabSelected() {
	}

	void onPlayTabSelected() {
	}

	void initPlayPage() {
	}

	void initPlayBoard() {
	}

	void onChatTabSelected() {
		// Viewing the chat counts as reading it, so both the activity flag and the fragment's
		// indicator are cleared.
		setHasNewMessages(false);
		playFragment.clearChatIndicator();
	}

	void initChatPage() {
	}

	void setChatMenuVisible(boolean visible) {
		// this screen's menu has no item of its own
	}

	public PlayFragment getPlayFragment() {
		return playFragment;
	}

	public void showPlayFragment() {
		pager.setCurrentItem(PLAY_PAGE);
	}

	public void showCurrentGame() {
		showPlayFragment();
	}

	@Override
	public void onPlayBackPressed() {
		// Back from the board moves the pager to the game list; the activity stays open.
		pager.setCurrentItem(LIST_PAGE);
	}

	public void exitGame() {
		finish();
	}

	// Game list

	public GamePlayAdapter getGamePlayAdapter() {
		return gamePlayAdapter;
	}

	public GamePlayController getPlayManager() {
		return gamePlayController;
	}

	public void onGameSelected(Game game) {
		// Rebuilds the handler, board view and robot for the chosen game and swaps the new view
		// into the fragment; the new view is fresh, so the preferences are applied to it again.
		pacContext.setGame(game);
		createBoard(game);
		playFragment.setBoardView(boardView);
		boardView.applyPreferences(preferences);
	}

	public void abandonCurrentGame() {
		try {
			gamePlayController.abandonCurrentGame();
		}
		catch (IOException e) {
			// A failed abandon is reported as PLAY_TIMEOUT, which ErrorReporter logs and passes to
			// the client's command handler.
			ErrorReporter.report(e, Command.PLAY_TIMEOUT, pacContext);
		}
	}

	public boolean hasEnoughCredits() {
		return interstitialAlreadyShown();
	}

	public void onInterstitialClosed() {
		// Loads the next ad as soon as one is closed, so one is ready for the next showing.
		loadInterstitialAd();
	}

	// Game state

	public void setGameActive(boolean active) {
		playing = active;
	}

	public void setGameCreated(boolean created) {
		gameCreated = created;
	}

	public void setGameStarted(boolean started) {
		playing = started;
	}

	public void setWaitingForOpponent(boolean waiting) {
		waitingForOpponent = waiting;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	public void setGameListEnabled(boolean enabled) {
		gameListEnabled = enabled;
	}

	// Game events

	public void onGamePlayShown() {
		chatFragment.clearMessages();
	}

	public void onGameStopped() {
		boardView.setEnabled(false);
	}

	public void onGameFinished() {
		pager.setCurrentItem(LIST_PAGE);
	}

	public void onGameOverConfirmed() {
		pager.setCurrentItem(LIST_PAGE);
	}

	public void onGameNoLongerExists() {
		// The list is refreshed before the pager shows it again.
		gamePlayController.refreshGames();
		pager.setCurrentItem(LIST_PAGE);
	}

	public void onPlayerTurn() {
		boardView.setInputEnabled(true);
	}

	public void onOpponentTurn() {
		boardView.setInputEnabled(false);
	}

	public void onExpired() {
		// Posted with runOnUiThread, so callers on other threads can use it.
		runOnUiThread(new MessageDialogTask(this, getString(R.string.applicationExpired)));
	}

	// Dialogs

	public void showNoGamePlay() {
		UiUtils.showOkDialogLater(this, getString(R.string.noGamePlay));
	}

	public void showScore(Score score, User user) {
		// The level comes from the raw score; the format then gets name, level text, score, plays,
		// wins, losses and draws in that order, which the scoreText string must match.
		PlayerLevel level = PlayerLevel.getLevel(score.getScore());
		String text = String.format(getString(R.string.scoreText), user.getUname(),
				UiUtils.getStringResource(this, level.getLangKey()), score.getScore(), score.getPlys(),
				score.getWon(), score.getLost(), score.getDrawn());
		UiUtils.showOkDialogLater(this, text);
	}

	@Override
	public void displayMessage(String message) {
		// Messages from the board show up as the play fragment's info text.
		playFragment.setInfoText(message);
	}

	// Misc

	public boolean isInForeground() {
		return inForeground;
	}

	public void playSound(String name) {
		SoundPlayer.getInstance(this).playSound(name);
	}

	// Chat

	public boolean isChatVisible() {
		// True only while the chat page, index 3, is the current one.
		return pager.getCurrentItem() == CHAT_PAGE;
	}

	public void showUnreadChat(boolean red) {
		playFragment.showSwipeHint(red);
	}

	public void refreshChat() {
		// the chat adapter puts the newest message on top, where the list shows it
	}

	public void setHasNewMessages(boolean hasNewMessages) {
		this.hasNewMessages = hasNewMessages;
	}
}
