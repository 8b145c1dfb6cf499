package com.valrolor.ui.game;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendenex.util.DateUtils;
import com.zendenex.util.StringUtils;
import com.valrolor.AndroidPacContext;
import com.valrolor.boardgame.GamePlayController;
import com.valrolor.commonpac.ICstsCommon;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.beans.move.Move;
import com.valrolor.commonpac.enums.Game;
import com.valrolor.commonpac.enums.PlayerLevel;
import com.valrolor.connect4.R;
import com.valrolor.ui.BlinkingButton;
import com.valrolor.ui.CountdownTextTimer;
import com.valrolor.ui.PacButton;
import com.valrolor.ui.PacTextView;
import com.valrolor.ui.activity.PlayActivity;
import com.valrolor.ui.games.ABoardView;
import com.valrolor.ui.view.PlayerInfo;
import com.valrolor.ui2.ToastUtils;
import com.valrolor.ui2.UiUtils;

import java.util.Date;

/**
 * Shows one game play: the board, the player panels, the timers and the start, draw and abandon
 * buttons. Game events reach it through handlers registered on the GamePlayController.
 */
public class PlayFragment extends Fragment {
  /**
   * The context is the activity.
   */
  PlayActivity activity;
  /**
   * The player that plays.
   */
  User user;
  /**
   * Fetched from the context.
   */
  GamePlayController gamePlayManager;
  /**
   * Red player info.
   */
  PlayerInfo redInfo;
  /**
   * Black player info.
   */
  PlayerInfo blackInfo;
  /**
   * Starts playing.
   */
  BlinkingButton startGameButton;
  /**
   * Proposes an even game.
   */
  PacButton drawnButton;
  /**
   * Gives up.
   */
  PacButton abandonButton;

  /**
   * Information on the board/state.
   */
  PacTextView infoTextView;
  /**
   * Board view.
   */
  ABoardView boardView;
  /**
   * User context of the activity.
   */
  AndroidPacContext context;

  /**
   * Local reference of the mainLayout.
   */
  private LinearLayout mainLayout;
  /**
   * Button panel on top.
   */
  private LinearLayout topButtonLayout;
  /**
   * Players panel.
   */
  private LinearLayout playersLayout;

  /**
   * Hint shown yet.
   */
  private boolean swipeHintShown = false;

  /**
   * Logger.
   */
  final org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(PlayFragment.class);

  /**
   * Make a view blink endlessly.
   * @param v the view to make blink
   * @param alpha the alpha value at which to stop
   * @param millisec millisec to wait in between blinks
   */
  public static void startBlinking(final View v, final float alpha, final int millisec) {
    // Fades from fully opaque to alpha and back, without end, taking millisec each way. With 0.2F
    // and 800 a full blink takes 1.6 s. clearAnimation stops it.
    final Animation anim = new AlphaAnimation(1.0f, alpha);
    anim.setDuration(millisec); // You can manage the time of the blink
    // with this parameter
    anim.setInterpolator(new LinearInterpolator());
    anim.setRepeatCount(Animation.INFINITE);
    anim.setRepeatMode(Animation.REVERSE);
    v.startAnimation(anim);
  }

  /**
   * Set the player info according to the current turn.
   * @param playerInfo
   * @param flag true to set blinking on
   */
  void setPlayerInfoActive(final PlayerInfo playerInfo, final boolean flag) {
    playerInfo.setEnabled(flag);
    if (flag) {
      playerInfo.startTimer();
      playerInfo.startBlink();
    }
    else {
      playerInfo.stopTimer();
      playerInfo.stopBlink();
    }
  }

  /**
   * Flash the message and disable the playerInfo panel. Disable taking turns.
   * @param s string to display, without score
   * @param gamePlay to secure settings
   * @param move to flash the look
   * @param level to show change in level
   */
  final void showGameOverDialog(final String s, final GamePlay gamePlay, final Move move, final PlayerLevel level) {
    final String newline = "\n";
    startGameButton.stopBlinking();
    redInfo.stopBlink();
    blackInfo.stopBlink();
    String s2 = newline;
    // Score and level are added only against a person and only in a game with a score. Otherwise
    // s2 stays a single newline.
    if (!gamePlay.playsWithRobot() && context.getGame().hasScore()) {
      s2 = buildScoreMessage(gamePlay);
      if (level != null) {
        s2 += newline + String.format(getString(R.string.newLevel), "" + UiUtils.getStringResource(activity, level.getLangKey()));
      }
    }
    // The text is set before finishGame resets the controls. The final move is applied after
    // finishGame has refreshed the board.
    setInfoText(s + s2);
    finishGame(gamePlay);
    if (move != null) {
      boardView.onMove(move);
    }
    final Dialog dialog = UiUtils.createOkDialog(getActivity(), s + s2, null);
    final Button btnExit = (Button) dialog.findViewById(R.id.okButton);
    btnExit.setOnClickListener(new DismissDialogClickListener(this, dialog));
    // No dialog is shown once the activity is finishing, since showing one for a finishing
    // activity can throw.
    if (activity != null && !activity.isFinishing()) {
      dialog.show();
    }
  }

  /**
   * Display the score.
   * @param gamePlay the game
   * @return the score msg
   */
  private String buildScoreMessage(final GamePlay gamePlay) {
    // newScore is a format string with one placeholder. It receives the current user's score for
    // this game, red's or black's depending on the seat.
    String s = " " + getString(R.string.newScore);
    final boolean iAmRed = gamePlay.iAmRed(context.getCurrentUser());
    final User red = gamePlay.getRed();
    final User blk = gamePlay.getBlk();
    final Game game = gamePlay.getGame();
    s = String.format(s, "" + (iAmRed ? red.getScore(game) : blk.getScore(game)).getScore());
    return s;
  }

  /**
   * Listen to important button clicks.
   */
  private void setupButtonListeners() {
    startGameButton.setOnClickListener(new StartGameClickListener(this));
    drawnButton.setOnClickListener(new DrawnProposalClickListener(this));
    abandonButton.setOnClickListener(new AbandonGameClickListener(this));
  }

  /**
   * Update the buttons from the current play.
   */
  public void refreshGame() {
    updateButtons(gamePlayManager.getCurrentPlay());
  }

  /**
   * Toggle the button states (start, drawn, resign).
   */
  public void updateButtons(final GamePlay current) {
    // Enable Start if currently possible
    final boolean bFull = current == null ? false : current.isFull();
    // Start is enabled only for the red player of a full play.
    final boolean bStart = bFull ? current.iAmRed(user) : false;
    // Abandon is allowed while playing or once both seats are filled. A null play disables all
    // three buttons.
    final boolean abandon = current == null ? false : current.isPlaying() || current.isFull();
    //
    startGameButton.setEnabled(bStart);
    abandonButton.setEnabled(abandon);
    //
    final Game g = context.getGame();
    final boolean notStarted = current == null ? false : current.notStarted();
    final boolean notRobot = current == null ? false : !current.playsWithRobot();
    // Draw needs a started play against a person in a game that has a score.
    final boolean draw = notRobot && !notStarted && current != null && g.hasScore();
    drawnButton.setEnabled(draw);
  }

  /**
   * Set the new game from start screen.
   * @param gamePlay
   */
  public void showGamePlay(final GamePlay gamePlay, final boolean firstTime) {
    redInfo.stopBlink();
    blackInfo.stopBlink();
    setInfoText("");
    // Init the game
    gamePlayManager.initGame(gamePlay, null);
    refreshGame();
    // Init red data
    if (gamePlay != null) {
      final String name1 = StringUtils.toDisplayText(gamePlay.getRedUserName());
      final Game g = context.getGame();
      String scoreStr = "";
      // Red must be set. Black may be null, which leaves black's name and level blank.
      final PlayerLevel level = gamePlay.getRed().getLevel(g);
      if (level != null) {
        scoreStr = UiUtils.getStringResource(activity, level.getLangKey());
      }
      redInfo.setLevelText(StringUtils.toDisplayText(scoreStr));
      redInfo.setPlayerName(name1);
      // Init black data
      String name2 = "";
      scoreStr = "";
      final User blk = gamePlay.getBlk();
      if (blk != null) {
        name2 = StringUtils.toDisplayText(gamePlay.getBlkUserName());
        final PlayerLevel level2 = blk.getLevel(g);
        if (level2 != null) {
          scoreStr = UiUtils.getStringResource(activity, level2.getLangKey());
        }
      }
      blackInfo.setLevelText(scoreStr);
      blackInfo.setPlayerName(name2);
      // Announce the opponent on first refresh
      if (firstTime && gamePlay.isFull()) {
        final String connectedText = name2 + " " + getString(R.string.readyToPlay);
        setInfoText(connectedText);
        startGameButton.startBlinking();
      }
      activity.onGamePlayShown();
      resetTimers();
      resetPlayerInfos();
    }
  }

  /**
   * Replace the board view in the main layout.
   * @param boardView
   */
  public void setBoardView(final ABoardView boardView) {
    // All three views are removed and re-added so the order is always board, info text, players
    // panel. The new board must not already have a parent, or addView throws.
    mainLayout.removeView(this.boardView);
    mainLayout.removeView(infoTextView);
    mainLayout.removeView(this.playersLayout);
    this.boardView = boardView;
    mainLayout.addView(this.boardView);
    mainLayout.addView(infoTextView);
    mainLayout.addView(this.playersLayout);
    mainLayout.invalidate();
  }

  /**
   * Update the current information field.
   * @param s message to display
   */
  public void setInfoText(String s) {
    // Posted to the UI thread so callers on other threads can update the text.
    activity.runOnUiThread(new SetInfoTextRunnable(this, s));
  }

  /**
   * We need a boolean switch to differentiate between nicknames.
   * @param myTurn turn indicator
   */
  public void setTurnIndicator(final boolean myTurn) {
    // The red panel follows myTurn and the black panel the opposite.
    redInfo.setEnabled(myTurn);
    blackInfo.setEnabled(!myTurn);
  }

  /**
   * Stop the chat indicator animation of the opponent.
   */
  public void clearChatIndicator() {
    // Starts with black's indicator and switches to red's when the current user is not red.
    // Without a current play nothing is cleared.
    TextView tv = blackInfo.getChatIndicator();
    final GamePlay gamePlay = gamePlayManager.getCurrentPlay();
    if (gamePlay != null) {
      if (!gamePlay.iAmRed(user)) {
        tv = redInfo.getChatIndicator();
      }
      tv.clearAnimation();
      tv.setText("");
    }
  }

  /**
   * End the gamePlay and reset the controls.
   * @param gamePlay
   */
  public void finishGame(final GamePlay gamePlay) {
    if (gamePlay != null) {
      final User red = gamePlay.getRed();
      // Robot plays go to checkRobotGame, other plays to takeGamePlay.
      if (ICstsCommon.ROBOT.equals(red)) {
        gamePlayManager.checkRobotGame();
      }
      else {
        gamePlayManager.takeGamePlay(gamePlay);
      }
    }
    // The reset below runs even for a null play: the list is enabled again and playing is set to
    // false.
    refreshGame();
    stopTimers();
    gamePlayManager.stopKeepAlive();
    activity.onGameStopped();
    activity.setGameListEnabled(true);
    boardView.refreshBoard();
    resetPlayerInfos();
    activity.setPlaying(false);
  }

  /**
   * Blink the chat indicator and show the swipe hint once.
   */
  public void showSwipeHint(final boolean red) {
    TextView tv = blackInfo.getChatIndicator();
    if (red) {
      tv = redInfo.getChatIndicator();
    }
    // The indicator blinks on every call. The toast appears only on the first call for this
    // fragment instance.
    startBlinking(tv, 0.2F, 800);
    tv.setText("(Chat)");
    // getIdentifier returns 0 when no such drawable exists.
    final int resID = getResources().getIdentifier("ic_swipe_left", "drawable", activity.getPackageName());
    String s = getString(R.string.swipeToPlay);
    if (!swipeHintShown) {
      ToastUtils.makeToast(activity, s, resID);
      swipeHintShown = true;
    }
  }

  /**
   * Stop the player infos blinking.
   */
  public void resetPlayerInfos() {
    redInfo.stopBlink();
    blackInfo.stopBlink();
  }

  /**
   * Ask whether to accept a drawn proposal.
   * @param gamePlay the game the proposal is for
   */
  public void showDrawnProposal(final GamePlay gamePlay) {
    final String drawnProposal = getString(R.string.drawnProposal);
    final Dialog dlg = UiUtils.createYesNoDialog(activity, drawnProposal, null);
    final Button yesBtn = (Button) dlg.findViewById(R.id.yesButton);
    final Button noBtn = (Button) dlg.findViewById(R.id.noButton);
    final View.OnClickListener yesListener = new AcceptDrawClickListener(this, dlg, gamePlay);
    final View.OnClickListener noListener = new RefuseDrawClickListener(this, gamePlay, dlg);
    yesBtn.setOnClickListener(yesListener);
    noBtn.setOnClickListener(noListener);
    if (this != null && !activity.isFinishing()) {
      dlg.show();
    }
  }

  /**
   * Switch the running timer to the player on turn.
   * @param myTurn
   */
  public void switchTimers(final boolean myTurn) {
    final CountdownTextTimer redTimer = redInfo.getTimer();
    final CountdownTextTimer blackTimer = blackInfo.getTimer();
    // On my turn red's timer restarts, otherwise black's starts. The other timer is stopped.
    if (myTurn) {
      redTimer.reset();
      redTimer.restart();
      blackTimer.stopTimer();
    }
    else {
      blackTimer.reset();
      blackTimer.start();
      redTimer.stopTimer();
    }
  }

  /**
   * Stop both timers.
   */
  public void stopTimers() {
    final CountdownTextTimer redTimer = redInfo.getTimer();
    final CountdownTextTimer blackTimer = blackInfo.getTimer();
    redTimer.stopTimer();
    blackTimer.stopTimer();
  }

  /**
   * Enable or disable the controls.
   * @param enabled bool
   */
  public void setControlsEnabled(final boolean enabled) {
    boardView.setEnabled(enabled);
    redInfo.setEnabled(enabled);
    blackInfo.setEnabled(enabled);
    abandonButton.setEnabled(enabled);
    startGameButton.setEnabled(enabled);
    infoTextView.setEnabled(enabled);
  }

  /**
   * Reset timers.
   */
  public void resetTimers() {
    final CountdownTextTimer redTimer = redInfo.getTimer();
    final CountdownTextTimer blackTimer = blackInfo.getTimer();
    redTimer.reset();
    blackTimer.reset();
  }

  @Override
  public void onActivityCreated(final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    activity = (PlayActivity) getActivity();
    context = (AndroidPacContext) activity.getApplicationContext();
    gamePlayManager = context.getGamePlayController();
    gamePlayManager.setMoveHandler(new MoveListener(this));
    gamePlayManager.setStartHandler(new GameStartListener(this));
    gamePlayManager.setWinHandler(new WinListener(this));
    gamePlayManager.setDrawnHandler(new DrawListener(this));
    gamePlayManager.setLoseHandler(new LoseListener(this));
    gamePlayManager.setAbandonHandler(new AbandonDialogListener(this));
    gamePlayManager.setAbandonNoDialogHandler(new AbandonListener(this));
    gamePlayManager.setTimeoutHandler(new TimeoutListener(this));
    gamePlayManager.setProposeDrawnHandler(new DrawProposalListener(this));
    gamePlayManager.setRefuseDrawnHandler(new DrawRefusedListener(this));
    showGamePlay(gamePlayManager.getRobotGamePlay(), true);
    // The red panel starts disabled after the robot play is shown.
    redInfo.setEnabled(false);
    setupButtonListeners();
    // Once the parsed expiration has passed, the context is dropped and the activity is told it
    // has expired. Handlers and listeners are already set by then.
    final Date expiration = DateUtils.parseDate("2016/12/01", "yyyy/MM/dd");
    if (DateUtils.isPast(expiration)) {
      activity.setPacContext((AndroidPacContext) null);
      activity.onExpired();
    }
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    final View v = inflater.inflate(R.layout.frag_play, container, false);
    redInfo = (PlayerInfo) v.findViewById(R.id.redInfo);
    blackInfo = (PlayerInfo) v.findViewById(R.id.blackInfo);
    infoTextView = (PacTextView) v.findViewById(R.id.infoTextView);
    startGameButton = (BlinkingButton) v.findViewById(R.id.startGameButton);
    abandonButton = (PacButton) v.findViewById(R.id.abandonGameButton);
    drawnButton = (PacButton) v.findViewById(R.id.drawnButton);
    mainLayout = (LinearLayout) v.findViewById(R.id.mainLayout);
    topButtonLayout = (LinearLayout) v.findViewById(R.id.topButtonLayout);
    playersLayout = (LinearLayout) v.findViewById(R.id.playersLinearLayout);
    // boardView comes from setArguments, which must run before the view is created.
    setBoardView(boardView);
    // All controls start disabled.
    setControlsEnabled(false);
    return v;
  }

  @Override
  public void setArguments(final Bundle savedInstanceState) {
    // The bundle must hold the activity and the board view under these keys. The user is read from
    // the application context at this point.
    activity = (PlayActivity) savedInstanceState.getSerializable("ACTIVITY_KEY");
    boardView = (ABoardView) savedInstanceState.getSerializable("BOARD_VIEW_KEY");
    context = (AndroidPacContext) activity.getApplicationContext();
    user = context.getCurrentUser();
  }
}
