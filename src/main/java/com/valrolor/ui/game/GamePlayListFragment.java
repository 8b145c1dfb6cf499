/*
 * Lists the open game plays for the chosen game and lets the user pick a game and create, join or
 * delete plays. On activity creation it sets event handlers on the session's game-play controller,
 * clears and reloads the plays, builds the game selector and starts refresh, which onStop pauses
 * and onResume resumes. Create, join and delete go through the controller, and an IOException is
 * passed to ErrorReporter with a command code. update reacts only to notices from a
 * GamePlayController while the fragment is attached, running an AdapterRefreshRunnable on the UI
 * thread.
 */
package com.valrolor.ui.game;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;

import com.actionbarsherlock.app.SherlockFragment;
import com.valrolor.AndroidPacContext;
import com.valrolor.ErrorReporter;
import com.valrolor.client.GameSession;
import com.valrolor.boardgame.GamePlayController;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.enums.Command;
import com.valrolor.commonpac.enums.Game;
import com.valrolor.connect4.R;
import com.valrolor.prefs.SessionSettings;
import com.valrolor.ui.activity.PlayActivity;
import com.valrolor.ui.adapter.GamePlayAdapter;
import com.valrolor.ui2.OkCancelDialog;
import com.valrolor.ui2.UiUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class GamePlayListFragment extends SherlockFragment implements Observer {
  /*
   * Games offered in the game selector.
   */
  private static List<Game> games = new ArrayList<Game>();
  static {
    // This order is the order of selector entries when all games are offered, so selectGame maps a
    // selector position straight to this list.
    games.add(Game.CONNECT4);
    games.add(Game.CHECKERS);
    games.add(Game.TIC_TAC_TOE);
    games.add(Game.CRAZY_FRUIT);
  }
  /** The context is the activity. */
  PlayActivity activity;
  /** Connection data. */
  private GameSession session;

  /** Fetched from the session. */
  GamePlayController gamePlayManager;

  /** Log tag. */
  private final String tag = getClass().getSimpleName();
  /** PAC Android context. */
  AndroidPacContext context;
  /** Selected game to play. */
  Game selectedGame;

  /** Holds the selected gamePlay. */
  private GamePlay selectedGamePlay;
  /** Name of games. */
  ArrayAdapter<String> adapter;
  /** Selector of games. */
  com.zendenex.commonAndroid.SpinnerSelectionTracker gameSpinner;
  /** Index of the default game. */
  private final int gameIndex = 0;

  /**
   * Update the game icon on the left of the game dropdown.
   * @param game
   */
  private void updateGameIcon(final Game game) {
    final Drawable gameDrawable = GamePlayAdapter.getGameIcon(context, game);
    // getView() must already exist, so this works only after onCreateView has run.
    final ImageButton btn = (ImageButton) getView().findViewById(R.id.gameIcon);
    btn.setBackgroundDrawable(gameDrawable);
  }

  /**
   * Select the game at the given position of the game selector.
   * @param which position in the selector
   */
  protected void selectGame(final int which) {
    // which must be a valid index into games; position 2, for example, selects TIC_TAC_TOE.
    final Game g = games.get(which);
    selectedGame = g;
    // The choice is stored on the current user, the activity is told, the icon is updated and the
    // game list is refreshed for the new game.
    context.getCurrentUser().setGme(g);
    activity.onGameSelected(g);
    updateGameIcon(g);
    gamePlayManager.refreshGames();
  }

  /**
   * Enable/disable score buttons.
   */
  final void updateScoreButtons() {
    final Button btnScore = (Button) getView().findViewById(R.id.viewScoreButton);
    final Button btnBoard = (Button) getView().findViewById(R.id.leaderBoardButton);
    // Score viewing follows whether the context's game has scores; the leaderboard button is set
    // disabled here in every case.
    btnScore.setEnabled(context.getGame().hasScore());
    btnBoard.setEnabled(false);
  }

  private void setupGameSpinner() {
    final Spinner gSpin = (Spinner) activity.findViewById(R.id.gameSpinner);
    List<String> gameNames = new ArrayList<String>();
    // gameIndex is 0, so selectedGame starts as CONNECT4 whatever the session default is.
    selectedGame = games.get(gameIndex);
    Game g = SessionSettings.getDefaultGame();
    // With a single default game, the selector shows only that game's name in upper case and is
    // disabled; otherwise every listed game is offered and the first game's icon is shown.
    if (!g.isAllGames()) {
      gameNames.add(UiUtils.getStringResource(context, g.getLangKey()).toUpperCase());
      gSpin.setEnabled(false);
      updateGameIcon(g);
    }
    else {
      for (Game game : games) {
        gameNames.add(UiUtils.getStringResource(context, game.getLangKey()).toUpperCase());
      }
      updateGameIcon(games.get(gameIndex));
    }
    gameSpinner = new com.zendenex.commonAndroid.SpinnerSelectionTracker(gSpin);
    // Tints the spinner background with the button foreground colour, drawn over the existing
    // background.
    gameSpinner.getSpinner().getBackground()
        .setColorFilter(getResources().getColor(R.color.button_foreground), PorterDuff.Mode.SRC_ATOP);
    adapter = new ArrayAdapter<String>(getActivity(), R.layout.item_game_spinner, gameNames);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    gameSpinner.setAdapter(adapter);
  }

  private void setupButtonListeners() {
    final Button btnStartGame = (Button) getView().findViewById(R.id.createGameButton);
    final ImageButton refresh = (ImageButton) getView().findViewById(R.id.refresh);
    final Button btnScore = (Button) getView().findViewById(R.id.viewScoreButton);
    final Button btnBoard = (Button) getView().findViewById(R.id.leaderBoardButton);
    btnStartGame.setOnClickListener(new CreateGameClickListener(this));
    refresh.setOnClickListener(new RefreshClickListener(this));
    btnScore.setOnClickListener(new ScoreClickListener(this));
    btnBoard.setOnClickListener(new ExitClickListener(this));
    final Game g = SessionSettings.getDefaultGame();
    final boolean bAllGames = g.isAllGames();
    // The selection listener is attached only when all games are offered, matching the enabled
    // selector.
    if (bAllGames) {
      gameSpinner.setItemSelectedListener(new GameSelectListener(this));
    }
  }

  /**
   * Create a gamePlay if none exists.
   */
  final void tryCreateGame() {
    // Creation is refused if the user already owns an unfilled play as red, or is a player in any
    // unfinished play; the second case also brings that play into view.
    if (hasOpenGame()) {
      UiUtils
          .showOkDialogWithIconLater(activity, getActivity().getString(R.string.alreadyCreatedAGame), null);
    }
    else if (hasActiveGame()) {
      activity.showCurrentGame();
      UiUtils.showOkDialogWithIconLater(activity, getActivity().getString(R.string.alreadyStartedAGame),
          null);
    }
    else {
      try {
        gamePlayManager.createCurrentGame();
      }
      catch (IOException e) {
        ErrorReporter.report(e, Command.CREATE_GAME, context);
        // On failure the activity is not marked as having created a game.
        return;
      }
      activity.setGameCreated(true);
    }
  }

  /**
   * Confirm and exit.
   * @param position to quit
   */
  public void confirmQuitGame(int position) {
    final String confirmText = getString(R.string.aboutToQuitGame);
    final OkCancelDialog dialog = new OkCancelDialog(activity, confirmText, null);
    // Both listeners hold the dialog so they can close it; the position goes only to the OK
    // listener.
    dialog.setOkListener(new ConfirmQuitClickListener(this, dialog, position));
    dialog.setCancelListener(new CancelQuitClickListener(this, dialog));
    if (this != null && !activity.isFinishing()) {
      dialog.show();
    }
  }

  /**
   * Delete the selected gamePlay.
   * @param gamePlay
   */
  public void deleteGamePlay(final GamePlay gamePlay) {
    // Only a play where the current user is red is deleted; any other play is ignored without a
    // message.
    if (gamePlay.iAmRed(context.getCurrentUser())) {
      try {
        gamePlayManager.deleteGame(gamePlay);
      }
      catch (IOException e) {
        ErrorReporter.report(e, Command.DELETE_GAME, context);
      }
    }
  }

  /**
   * Check if we already created an open game.
   * @return true if already active
   */
  public boolean hasOpenGame() {
    boolean hasOpenGame = false;
    final List<GamePlay> gamePlays = gamePlayManager.getGamePlays();
    // Stops at the first unfilled play owned as red; an empty list gives false.
    for (GamePlay gamePlay : gamePlays) {
      if (gamePlay.iAmRed(context.getCurrentUser()) && gamePlay.isNotFull()) {
        hasOpenGame = true;
        break;
      }
    }
    return hasOpenGame;
  }

  /**
   * Join a table.
   * @param gamePlay
   */
  public void joinGamePlay(final GamePlay gamePlay) {
    final User user = context.getCurrentUser();
    try {
      gamePlayManager.joinGame(gamePlay, user);
    }
    catch (IOException e) {
      ErrorReporter.report(e, Command.CREATE_GAME, context);
    }
  }

  /**
   * Check if something is ongoing.
   * @return true if already active
   */
  public boolean hasActiveGame() {
    boolean hasActiveGame = false;
    final List<GamePlay> gamePlays = gamePlayManager.getGamePlays();
    for (GamePlay gamePlay : gamePlays) {
      // Unlike hasOpenGame, either seat counts here, and a play counts until it is finished.
      if (gamePlay.iAmOnePlayer(context.getCurrentUser()) && !gamePlay.isFinished()) {
        hasActiveGame = true;
        break;
      }
    }
    return hasActiveGame;
  }

  @Override
  public void onActivityCreated(final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Init the context
    activity = (PlayActivity) getActivity();
    context = (AndroidPacContext) activity.getApplicationContext();
    session = context.getGameSession();
    gamePlayManager = session.getGameManager();
    // All handlers are set before any refresh is requested below.
    gamePlayManager.setRefreshHandler(new WaitingListener(this));
    gamePlayManager.setCreateHandler(new EmptyEventListener(this));
    gamePlayManager.setDeleteHandler(new DeleteListener(this));
    gamePlayManager.setPostJoinHandler(new PlayerJoinedListener(this));
    gamePlayManager.setJoinHandler(new JoinListener(this));
    gamePlayManager.setTakenHandler(new GameTakenListener(this));

    // Stale plays are cleared before a fresh list is asked for.
    gamePlayManager.clearGamePlays();
    gamePlayManager.refreshGames();

    final ListView gamePlayList = (ListView) getView().findViewById(R.id.playGames);

    // The list gets a context menu, which onCreateContextMenu fills for each long-pressed row.
    registerForContextMenu(gamePlayList);
    gamePlayList.setAdapter(activity.getGamePlayAdapter());

    // Create the gameSpinner
    setupGameSpinner();
    final ImageButton btn = (ImageButton) getView().findViewById(R.id.refresh);
    // The manual refresh button is hidden, as refresh is started automatically just below.
    btn.setVisibility(View.GONE);

    // Start refreshing and create a robot game
    gamePlayManager.startRefresh();
    gamePlayManager.createRobotGame();

    // When disconnected, only the plays are refreshed and the buttons get no listeners, so they do
    // nothing on click.
    if (gamePlayManager.isDisconnected()) {
      gamePlayManager.refreshGamePlays();
    }
    else {
      setupButtonListeners();
      updateScoreButtons();
    }
  }

  @Override
  public boolean onContextItemSelected(final MenuItem item) {
    boolean processed = false;
    // Item id 0 is the single delete entry added in onCreateContextMenu; it acts on the row saved
    // there.
    if (item.getItemId() == 0) {
      deleteGamePlay(selectedGamePlay);
      processed = true;
    }
    return processed;
  }

  @Override
  public void onCreateContextMenu(final ContextMenu menu, final View v,
      final ContextMenu.ContextMenuInfo menuInfo) {
    menu.setHeaderTitle(getString(R.string.gamePlay));
    menu.add(0, 0, 0, getString(R.string.deleteGamePlay));
    final int selectedPosition = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
    // The long-pressed row is saved for onContextItemSelected; delete is enabled only for an
    // unfilled play the user owns as red, the same test hasOpenGame uses.
    selectedGamePlay = gamePlayManager.getGamePlayAt(selectedPosition);
    final boolean iAmRed = selectedGamePlay.iAmRed(context.getCurrentUser());
    menu.getItem(0).setEnabled(iAmRed && selectedGamePlay.isNotFull());
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    return inflater.inflate(R.layout.frag_gameplays, container, false);
  }

  @Override
  public void onResume() {
    super.onResume();
    Log.d(tag, "Resuming gamePlay refresh");
    // Refresh is paused in onStop and resumed here, so it runs only between these two lifecycle
    // calls.
    gamePlayManager.resumeRefresh();
  }

  @Override
  public void onStop() {
    super.onStop();
    Log.d(tag, "Stopping gamePlay refresh");
    gamePlayManager.pauseRefresh();
  }

  /*
   * (non-Javadoc)
   * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
   */
  @Override
  public void update(final Observable observable, final Object data) {
    // Notices from other observables, or after the fragment is detached, are dropped; the data is
    // passed unchanged to the runnable on the UI thread, where adapter changes must happen.
    if (observable instanceof GamePlayController && getActivity() != null) {
      getActivity().runOnUiThread(new AdapterRefreshRunnable(this, data));
    }
  }
}
