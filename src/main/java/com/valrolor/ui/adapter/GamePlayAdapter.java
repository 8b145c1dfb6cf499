/*
 * An adapter that lists game plays and lets the current user join one. It observes a GamePlayList,
 * and each change posts a GamePlayUpdateTask to the UI thread that replaces the items with the
 * list received. getView fills one row per play with names, languages, levels, outcome and
 * colours. It attaches a GamePlayClickListener to the play button and ScoreClickListeners to the
 * names and levels. The click listener calls joinGame, possibly only after an interstitial closes;
 * joinGame checks the user's other plays before asking the play manager to join.
 */
package com.valrolor.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zendenex.util.StringUtils;
import com.valrolor.AndroidPacContext;
import com.valrolor.ErrorReporter;
import com.valrolor.client.GamePlayList;
import com.valrolor.client.GamePlayUtils;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.Score;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.enums.Command;
import com.valrolor.commonpac.enums.Game;
import com.valrolor.commonpac.enums.GameOutcome;
import com.valrolor.commonpac.enums.PlayerLevel;
import com.valrolor.connect4.R;
import com.valrolor.ui.activity.PlayActivity;
import com.valrolor.ui2.UiUtils;

import java.io.IOException;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class GamePlayAdapter extends ArrayAdapter implements Observer {

	/**
	 * The icon is looked up through UiUtils by the resource name the game supplies.
	 */
	public static Drawable getGameIcon(Context ctx, Game game) {
		String name = game.getIconName();
		return UiUtils.getDrawableResource(ctx, name);
	}

	private final org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(GamePlayAdapter.class);
	/**
	 * The activity and context fields are package-visible because the listeners reach them as
	 * adapter.activity and adapter.context.
	 */
	PlayActivity activity;
	AndroidPacContext context;
	private GamePlayList plays;
	// the row view most recently handed out by getView
	private View currentView;
	/**
	 * Row colours are read once in the constructor. Open rooms use openRoomColor with dark text;
	 * full rooms use fullRoomColor with the lighter foreground.
	 */
	private int fullRoomColor;
	private int openRoomColor;
	private int darkForegroundColor;
	private int foregroundColor;

	public GamePlayAdapter(PlayActivity activity, AndroidPacContext context, GamePlayList plays, int resource) {
		super(activity.getApplicationContext(), resource);
		this.activity = activity;
		this.context = context;
		this.plays = plays;
		Resources resources = context.getResources();
		fullRoomColor = resources.getColor(R.color.gameRoomFull);
		openRoomColor = resources.getColor(R.color.gameRoomNotFull);
		darkForegroundColor = resources.getColor(R.color.play_item_foreground_dark);
		foregroundColor = resources.getColor(R.color.play_item_foreground);
		plays.addObserver(this);
	}

	/**
	 * The checks run in order, and the first one that fails shows an OK dialog and stops. They
	 * fail when the user already has another active play, when the user is red in this play, or
	 * when red is already playing black in another play. Only when all checks pass is the list
	 * redrawn and, for a play not yet initiated, a join request sent. An IOException from that
	 * request is reported with the JOIN_GAME command and not rethrown.
	 */
	final void joinGame(GamePlay play) {
		if(plays.hasOtherActivePlay(play)) {
			String msg = context.getString(R.string.alreadyStartedAGame);
			UiUtils.showOkDialogWithIconLater(activity, msg, null);
		} else if(GamePlayUtils.isRed(play, context.getCurrentUser())) {
			String msg = context.getString(R.string.youCanNotPlayAgainstYou);
			UiUtils.showOkDialogWithIconLater(activity, msg, null);
		} else { // you are not red
			User red = play.getRed();
			if(plays.findPlayAsBlack(red) != null) {
				// red is already playing with someone else
				String msg = String.format(context.getString(R.string.isPlayingInAnotherGame), red.getUname());
				UiUtils.showOkDialogWithIconLater(activity, msg, null);
			} else {
				// redraw so the user sees the selected game
				notifyDataSetChanged();
				// An initiated play sends no join request, so only the redraw happens.
				if(!play.isInitiated()) {
					try {
						activity.getPlayManager().joinGame(play, context.getCurrentUser());
					} catch(IOException e) {
						ErrorReporter.report(e, Command.JOIN_GAME, context);
					}
				}
			}
		}
	}

	public void addGamePlay(GamePlay play) {
		insert(play, getCount());
	}

	public void setGamePlays(List<GamePlay> plays) {
		clear();
		for(GamePlay play : plays) {
			addGamePlay(play);
		}
		notifyDataSetChanged();
	}

	@Override
	public void add(Object play) {
		addGamePlay((GamePlay) play);
	}

	@Override
	public void clear() {
		super.clear();
		notifyDataSetChanged();
	}

	/**
	 * The id is the position, so it changes if the items are reordered.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, final View view, ViewGroup parent) {
		// The context field is replaced by the application context of the list's parent each time
		// a row is bound.
		context = (AndroidPacContext) parent.getContext().getApplicationContext();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		currentView = view;

		// reuse the recycled row view when there is one
		if(view == null) {
			currentView = inflater.inflate(R.layout.item_game_play, null);
		}

		final GamePlay play = (GamePlay) getItem(position);
		
		final TextView redUserTextView = (TextView) currentView.findViewById(R.id.red);
		final TextView blkUserTextView = (TextView) currentView.findViewById(R.id.black);
		final TextView redLevelTextView = (TextView) currentView.findViewById(R.id.redLevel);
		final TextView blackLevelTextView = (TextView) currentView.findViewById(R.id.blackLevel);
		final ImageButton play_button = (ImageButton) currentView.findViewById(R.id.playIcon);
		
		// Both levels are blanked first because a recycled row may still show the previous play's
		// levels. The red level is set again only for human players.
		redLevelTextView.setText("");
		blackLevelTextView.setText("");

		// A new listener is created for each bind so the button acts on this row's play. Its
		// recent-click guard belongs to that listener, so rebinding starts it afresh.
		final GamePlayClickListener listener = new GamePlayClickListener(this, play);
		play_button.setOnClickListener(listener);

		if(play != null) {

			// A play that is not full is open and gets the open colour with dark text; a full play
			// gets the full colour with the normal foreground.
			int backgroundColor = play.isNotFull() ? openRoomColor : fullRoomColor;
			int textColor = play.isNotFull() ? darkForegroundColor : foregroundColor;
			final User me = context.getCurrentUser();
			boolean iAmRed = play.iAmRed(me);
			// the play button is shown for robot games and for open games of other players
			boolean buttonIsVisible = play.playsWithRobot() || (play.isNotFull() && !iAmRed);

			// INVISIBLE keeps the button's space, so rows stay aligned whether or not the button
			// is shown.
			play_button.setVisibility(buttonIsVisible ? View.VISIBLE : View.INVISIBLE);
			currentView.setBackgroundColor(backgroundColor);

			redUserTextView.setTextColor(textColor);
			blkUserTextView.setTextColor(textColor);
			redLevelTextView.setTextColor(textColor);
			blackLevelTextView.setTextColor(textColor);

			User red = play.getRed();
			User blk = play.getBlk();
			// A language code is appended in upper case in parentheses, so "en" becomes " (EN)".
			// It is left out when the code is null, and for black also when there is no black
			// player.
			String redLng = red.getLng() == null ? "" : " (" + red.getLng().toUpperCase() + ")";
			String blkLng = blk != null && blk.getLng() != null ? " (" + blk.getLng().toUpperCase() + ")" : "";
			String redUserName;
			String blkUserName;
			String gameUserName;
			gameUserName = StringUtils.format(play.getRedUserName());
			redUserName = red.isRobot() ? gameUserName : gameUserName + redLng;
			blkUserName = StringUtils.format(play.getBlkUserName());
			// When red is a robot, neither name gets a language suffix.
			blkUserName = blk != null ? (red.isRobot() ? blkUserName : blkUserName + blkLng) : blkUserName;

			// A finished game shows black's name without a language and marks the winner or the
			// draw. Any other outcome is thrown as an internal error. An unfinished open game
			// shows no black name.
			if(play.isFinished()) {
				blkUserName = StringUtils.format(play.getBlkUserName());
				GameOutcome gameState = play.getGst();
				if(gameState.isRedWin()) {
					redUserName += " " + context.getString(R.string.hasWon);
				} else if(gameState.isBlackWin()) {
					blkUserName += " " + context.getString(R.string.hasWon);
				} else if(gameState.isDrawn()) {
					redUserName += " ." + context.getString(R.string.gameDrawn2);
				} else {
					throw new RuntimeException("Internal error. gameState must be RED_WIN, BLACK_WIN or DRAWN. gameState: " + gameState);
				}
			} else if(play.isNotFull()) {
				blkUserName = "";
			} 

			redUserTextView.setText(redUserName);
			blkUserTextView.setText(blkUserName);

			Game game = context.getGame();
			Score score = red.getScore(game);
			// A missing score maps to PlayerLevel.EMPTY. Otherwise the numeric score is mapped to
			// a level, and the level's language key names the string that is shown.
			PlayerLevel level = score == null ? PlayerLevel.EMPTY : PlayerLevel.getLevel(score.getScore());
			String redLtxt = UiUtils.getStringResource(activity, level.getLangKey());
			String blkLtxt = "";
			// Black is null in a play without a second player, and its level text then stays
			// empty.
			if(blk != null) {
				Score blkscore = blk.getScore(game);
				PlayerLevel blkLevel = blkscore == null ? PlayerLevel.EMPTY : PlayerLevel.getLevel(blkscore.getScore());
				blkLtxt = UiUtils.getStringResource(activity, blkLevel.getLangKey());
			}

			if(red.isNotRobot()) {
				redLevelTextView.setText(redLtxt);
			}
			blackLevelTextView.setText(blkLtxt);

			ScoreClickListener redClick = new ScoreClickListener(this, red, game);
			redUserTextView.setOnClickListener(redClick);
			if(red.isNotRobot()) {
				redLevelTextView.setOnClickListener(new ScoreClickListener(this, red, game));
			}

			// Black's listeners are attached even when blk is null; ScoreClickListener then shows
			// nothing on a click.
			if(blkUserTextView != null) {
				ScoreClickListener blkClick = new ScoreClickListener(this, blk, game);
				blkUserTextView.setOnClickListener(blkClick);
			}
			if(blackLevelTextView != null) {
				ScoreClickListener blkClick = new ScoreClickListener(this, blk, game);
				blackLevelTextView.setOnClickListener(blkClick);
			}
		}

		return currentView;
	}

	/* Called by the observed game play list; the list is redrawn on the UI thread. */
	@Override
	public void update(Observable observable, Object arg) {
		// Only GamePlayList notifications are handled. arg must be a List, because
		// GamePlayUpdateTask casts it.
		if(observable instanceof GamePlayList) {
			activity.runOnUiThread(new GamePlayUpdateTask(this, arg));
		}
	}
}
