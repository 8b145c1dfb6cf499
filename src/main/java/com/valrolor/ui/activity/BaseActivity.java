/*
 * Common base for the app's screens: each instance registers itself with the shared application
 * context as current activity and as server command handler, in onCreate and again in onRestart.
 * Back presses branch by screen type, and a leave dialog asks before logging the user out. Any
 * server command raises a server-down dialog on the UI thread. An interstitial ad is shown only
 * while the context's count is still zero, and the flow then continues through
 * ErrorReporter.proceed. The selected game is saved in the instance state and read back to
 * reconfigure the connection when the activity is re-created.
 */
package com.valrolor.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;

import com.actionbarsherlock.view.MenuItem;
import com.valrolor.AndroidPacContext;
import com.valrolor.ErrorReporter;
import com.valrolor.client.AuthDispatcher;
import com.valrolor.client.CommandHandler;
import com.valrolor.client.GameContext;
import com.valrolor.client.GameSession;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.enums.Command;
import com.valrolor.commonpac.enums.Game;
import com.valrolor.connect4.R;
import com.valrolor.prefs.SessionSettings;
import com.valrolor.ui2.UiUtils;

import java.io.IOException;

public abstract class BaseActivity extends BaseAppActivity implements
		CommandHandler {

	private final org.apache.log4j.Logger logger = org.apache.log4j.Logger
			.getLogger(BaseActivity.class);

	private final String className = this.getClass()
			.getSimpleName();

	protected AndroidPacContext pacContext;
	protected MenuItem.OnMenuItemClickListener menuItemListener;
	/**
	 * Held statically, so they are shared by all instances and outlive any one of them; they are
	 * set through the static setters below.
	 */
	private static transient RegisterActivity registerActivity;
	private static transient LoginActivity loginActivity;

	/**
	 * Created in onCreate only when the activity is rebuilt from saved state.
	 */
	protected GameSession gameSession;

	/**
	 * Adds the leave menu handler on top of the parent's listeners, keyed by the leave item's id,
	 * so tapping that item asks for confirmation.
	 */
	@Override
	public void initListeners() {
		super.initListeners();
		menuItemListener = new BaseMenuItemClickListener(this);
		menuListeners.put(R.id.leave, menuItemListener);
	}

	/**
	 * Play screen with a running play goes to onPlayBackPressed. Play screen with no play, or a
	 * finished one, shows the leave dialog. Talk screen stops the talk session, then goes back
	 * normally. Any other screen just goes back.
	 */
	@Override
	public void onBackPressed() {
		if (isPlayActivity()) {
			GamePlay currentPlay = pacContext.getClient().getGameManager().getCurrentPlay();
			boolean isPlaying = currentPlay != null && currentPlay.isPlaying();
			if (isPlaying) {
				onPlayBackPressed();
			} else {
				showLeaveDialog();
			}
		} else {

			if (isTalkActivity()) {
				stopTalkSession();
			}
			super.onBackPressed();
		}
	}

	/**
	 * Hook for play screens that does nothing here, so back during a running play has no effect
	 * unless a subclass overrides it.
	 */
	public void onPlayBackPressed() {

	}

	/**
	 * Posts the player manager's disconnect handling to the UI thread, and skips it when the
	 * activity is already finishing.
	 */
	public static void runOnActivityThread(final Activity activity,
			final GameContext gameContext) {
		if (!activity.isFinishing()) {
			activity.runOnUiThread(
 new OnUiThreadCommandTask(gameContext)
 );
		}
	}

	/**
	 * Port comes from the system property gamelounge.port and defaults to 8081. The game comes
	 * from GAME_KEY, written by onSaveInstanceState, or else the default game. Delays are in
	 * milliseconds: keep-alive 60000 is 1 minute, session timeout 3900000 is 65 minutes, reconnect
	 * and ping 3000 are 3 seconds.
	 */
	public static void initPacContext(final AndroidPacContext pacContext,
			final Bundle savedInstanceState) {
		final int portNumber = Integer.getInteger("gamelounge.port", 8081);
		final Game game = savedInstanceState == null ? 
				 SessionSettings.getDefaultGame()
				: (Game) savedInstanceState.get("GAME_KEY");

		pacContext.setDebug(false);
		pacContext.setPort(portNumber);
		pacContext.setHost(System.getProperty("gamelounge.host", "game-server.example"));
		pacContext.setKeepAliveDelay(60000L);
		pacContext.setSessionTimeout(3900000L);
		pacContext.setReconnectDelay(3000L);
		pacContext.setPingInterval(3000L);
		pacContext.setKeepAlive(true);
		pacContext.setGame(game);
	}

	public void stopTalkSession() {
		pacContext.getTalkController().stop();
	}

	/**
	 * OK logs out and Cancel only dismisses, and both ignore rapid repeat taps. The dialog is
	 * shown only when the activity is not finishing, because Android can reject a dialog whose
	 * window is going away.
	 */
	public void showLeaveDialog() {
		Dialog dialog = UiUtils.createOkCancelDialog(this,
				getString(R.string.aboutToLeave), null);

		Button okButton = (Button) dialog.findViewById(R.id.okButton);
		Button cancelButton = (Button) dialog.findViewById(R.id.cancelButton);

		BaseLeaveOkClickListener okClickListener = new BaseLeaveOkClickListener(
				this, dialog);

		BaseLeaveCancelClickListener cancelClickListener = new BaseLeaveCancelClickListener(
				this, dialog);

		okButton.setOnClickListener(okClickListener);
		cancelButton.setOnClickListener(cancelClickListener);

		if (this != null && !isFinishing()) {
			dialog.show();
		}

	}

	/**
	 * Logs out the current user, then resets the dispatcher. If logOut throws an IOException,
	 * reset is skipped and the exception is only printed.
	 */
	public void logOut() {

		User user = pacContext.getCurrentUser();
		AuthDispatcher dispatcher = pacContext.getAuthDispatcher();
		try {
			dispatcher.logOut(user);
			dispatcher.reset();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The count lives on the application context that all activities share, so once any screen
	 * shows an ad this stays true.
	 */
	public boolean interstitialAlreadyShown() {
		return pacContext.getInterstitialCount() >= 1;
	}

	// Shows the interstitial ad once if it is loaded, otherwise continues directly.
	public void showAdOrContinue() {
		com.google.android.gms.ads.BaseInterstitialAd ad = getInterstitialAd();
		boolean loaded = ad.isLoaded();
		// Example: with count 0 and the ad loaded, the ad is shown and the count becomes 1, and
		// AdClosedListener proceeds when the ad is dismissed. On a later call the count is 1, so
		// the flow proceeds at once.
		if (!interstitialAlreadyShown() && loaded) {
			ad.show();
			pacContext.incrementInterstitialCount();
		} else {
			ErrorReporter.proceed(this);
		}
	}

	/**
	 * The closed listener is attached before loading, so dismissing the ad always reloads and
	 * proceeds.
	 */
	public void setUpInterstitialAd() {
		interstitialAd = createInterstitialAd();
		interstitialAd.setAdListener(new AdClosedListener(this));
		loadInterstitialAd();
	}

	public void setPacContext(AndroidPacContext pacContext) {
		this.pacContext = pacContext;
	}

	public static void setRegisterActivity(RegisterActivity activity) {
		registerActivity = activity;
	}

	public static void setLoginActivity(LoginActivity activity) {
		loginActivity = activity;
	}

	private boolean isPlayActivity() {
		return this instanceof PlayActivity;
	}

	private boolean isTalkActivity() {
		return this instanceof TalkActivity;
	}

	/**
	 * Stores the game under the key that initPacContext reads back on re-creation.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("GAME_KEY",
				pacContext.getGame());
	}

	/**
	 * The application object must be an AndroidPacContext for the cast to succeed. Registering as
	 * current activity and command handler routes server commands to this screen. Only a
	 * re-created activity reconfigures the context and builds a new game session; a fresh start
	 * leaves the context as it is. Orientation is locked to portrait.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		pacContext =
				(AndroidPacContext) getApplicationContext();
		pacContext.setCurrentActivity(this);
		pacContext.getClient().setCommandHandler(this);

		if (savedInstanceState != null) {
			initPacContext(pacContext,
					savedInstanceState);
			gameSession = new GameSession(
					pacContext.getClient());
			pacContext.setGameSession(gameSession);
		}
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		Drawable d = getResources().getDrawable(
				R.drawable.action_bar_bottom_line);
		getSupportActionBar().setBackgroundDrawable(d);
	}

	/**
	 * Claims current activity and command handler again, since another screen may have taken them
	 * while this one was stopped.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();

		pacContext =
				(AndroidPacContext) getApplicationContext();
		pacContext.setCurrentActivity(this);
		pacContext.getClient().setCommandHandler(this);
	}

	/**
	 * Always reports the item as handled, whatever it was, after the parent has handled it.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		super.onOptionsItemSelected(item);
		return true;
	}

	// / Implementation of CommandHandler. ///

	@Override
	public void onCommand(Command command) {
		if (!isFinishing()) {
			runOnUiThread(new ServerDownTask(this));
		}
	}

	@Override
	public boolean openSettings() {
		return UiUtils.openActivity(this, SettingsActivity.class);
	}

	/**
	 * Posts to the UI thread, so callers on network threads can use it.
	 */
	public void showMessageDialog(String msg) {
		runOnUiThread(new ShowMessageTask(this, msg));
	}

	/**
	 * A null system language falls back to EN, and the code is upper-cased before it goes into the
	 * manual address.
	 */
	@Override
	public boolean openManual() {
		String systemLanguage = UiUtils.getSystemLanguage();
		if (systemLanguage == null) {
			systemLanguage = "EN";
		}
		systemLanguage = systemLanguage.toUpperCase();
		UiUtils.viewUrl(this,
				"http://help-site.example/manual?lang=" + systemLanguage);
		return true;
	}

	public void trackEvent(String event) {
		com.zendenex.commonAndroid.EventTracker.getInstance(
				this).trackEvent(event);
	}

	@Override
	public boolean openAbout() {
		return UiUtils.openActivity(this, AboutActivity.class);
	}

	@Override
	public boolean confirmLeave() {
		showLeaveDialog();
		return true;
	}

	/**
	 * Clears four don't-show-again flags in PACPrefsFile so the info dialogs appear again. The
	 * play key matches the one the play info checkbox writes, and commit writes synchronously.
	 */
	@Override
	public void resetInfoPreferences() {
		SharedPreferences preferences = getSharedPreferences(
				"PACPrefsFile", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("DONT_DISPLAY_CRAZY_FRUIT_INFO_NEXT_TIME", false);
		editor.putBoolean("DONT_DISPLAY_TICTACTOE_INFO_NEXT_TIME", false);
		editor.putBoolean("DONT_DISPLAY_CHECKERS_INFO_NEXT_TIME", false);
		editor.putBoolean("DONT_DISPLAY_PLAY_INFO_NEXT_TIME", false);
		editor.commit();
	}

	@Override
	public boolean isMenuEnabled() {
		return true;
	}

}
