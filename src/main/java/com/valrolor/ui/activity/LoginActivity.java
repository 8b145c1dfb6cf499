/*
 * Login screen that validates the form, checks the connection and then sends the credentials to
 * the server. onCreate sets the layout, gets or creates a GameSession and registers a listener for
 * each login outcome, then fills the name from saved preferences and from intent extras.
 * attemptLogin rejects empty fields and otherwise hands a LoginRequestListener to the connection
 * checker; handleLoginResult acts on a boolean outcome, saving the name and calling login on
 * success.
 */
package com.valrolor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.zendenex.util.TextUtil;
import com.valrolor.ErrorReporter;
import com.valrolor.client.AuthDispatcher;
import com.valrolor.client.GameSession;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.enums.Command;
import com.valrolor.connect4.R;
import com.valrolor.prefs.SessionSettings;
import com.valrolor.ui2.UiUtils;

import java.io.IOException;

public class LoginActivity extends BaseActivity {
	private final String TAG = getClass().getSimpleName();

	/**
	 * Sends the name and password together with the current game, the version code, the system
	 * language and the device name; an IOException from the dispatcher goes to the caller.
	 */
	static public void login(String name, String password, AuthDispatcher authDispatcher) throws IOException {
		authDispatcher.login(name, password, SessionSettings.getCurrentGame(), SessionSettings.getVersionCode(),
				UiUtils.getSystemLanguage(), com.zendenex.commonAndroid.DeviceNames.getDeviceName());
	}

	private void setupButtons() {
		final Button btn = (Button) findViewById(R.id.validate);
		btn.setOnClickListener(new ValidateClickListener(this, btn));
		TextView toRegistration = (TextView) findViewById(R.id.linkToRegister);
		toRegistration.setOnClickListener(new LinkToRegisterClickListener(this));
	}

	/**
	 * Checks that password and user name are filled in and then hands a
	 * LoginRequestListener to the connection checker.
	 */
	final void attemptLogin() {

		String name = getUserNameText();
		String password = getPasswordText();
		// Password is checked first, so when both fields are empty only the password message is
		// shown and focus goes to the password field.
		if (TextUtil.isEmpty(password)) {
			UiUtils.showOkDialogLater(this, getString(R.string.passwordCantBeNull));
			passwordField.requestFocus();
		} else if (TextUtil.isEmpty(name)) {
			UiUtils.showOkDialogLater(this, getString(R.string.userNameCantBeNull));
			loginField.requestFocus();
		} else {
			pacContext.getConnectionChecker().check(new LoginRequestListener(this));
		}
	}

	private EditText loginField;

	private EditText passwordField;

	private String getUserNameText() {
		final Editable txt = loginField.getText();
		return (null == txt) ? "" : txt.toString();
	}

	private String getPasswordText() {
		final Editable pass = passwordField.getText();
		return (null == pass) ? "" : pass.toString();
	}

	private void restoreSavedCredentials() {
		// Only the name is kept in preferences; the password field is left for the user or the
		// extras.
		String name = prefs.getString("LOGIN", "");
		loginField.setText(name);
	}

	public void handleLoginResult(boolean result) {
		String name = getUserNameText();
		String pass = getPasswordText();

		if (!result) {
			// keep the login form open so the user can try again
			pacContext.setCurrentUser(new User(name, pass));
			String serverDownMessage = getString(R.string.serverDown);
			showMessageDialog(getString(R.string.appCantConnect) + "\n" + serverDownMessage);
		} else {
			// Only the name is saved to the settings; the password goes to login alone.
			SessionSettings.saveLogin(name, getSettings());
			AuthDispatcher authDispatcher = pacContext.getAuthDispatcher();
			try {
				login(name, pass, authDispatcher);
			} catch (IOException e) {
				// A send failure is handed to onCommand with Command.LOGIN instead of propagating.
				onCommand(Command.LOGIN);
			}
			// re-enable the login button
			final Button btn = (Button) findViewById(R.id.validate);
			btn.setEnabled(true);
		}
	}

	protected void prefillFromExtras() {
		// If we have login or password in the extras then we want to prefill
		// the edit fields.
		Bundle extras = getIntent().getExtras();
		String login = null;
		String password = null;
		if (null != extras) {
			login = extras.getString("LOGIN");
			password = extras.getString("PASSWORD");
		}
		if (null != login) {
			loginField.setText(login);
		}
		if (null != password) {
			passwordField.setText(password);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setUpInterstitialAd();
		this.setLoginActivity(this);
		setContentView(R.layout.activity_login);
		// Set up the login form.
		loginField = (EditText) findViewById(R.id.login);
		passwordField = (EditText) findViewById(R.id.password);
		User u = pacContext.getCurrentUser();
		if (!TextUtil.isEmpty(u.getUname())) {
			ErrorReporter.handleExistingUser(this);
		}
		gameSession = pacContext.getGameSession();
		if (gameSession == null) {
			// With no session in the context, a new one is built from pacContext's client and used
			// for the listeners below.
			gameSession = new GameSession(pacContext.getClient());
		}
		gameSession.getPlayerManager().setSessionHandler(new SessionTimeoutListener(this));
		gameSession.addUnknownUserListener(new UnknownUserListener(this));
		gameSession.addWrongPasswordListener(new WrongPasswordListener(this));
		gameSession.addAlreadyConnectedListener(new AlreadyConnectedListener(this));
		gameSession.addLoginListener(new LoginResultListener(this));
		gameSession.addLogoutListener(new ExitToSplashListener(this));
		gameSession.addDisconnectListener(new PlayerLoginListener(this));
		gameSession.addWarningListener(new LoginWarningListener(this));
		gameSession.addIncompatibleVersionListener(new IncompatibleVersionListener(this));
		if (!UiUtils.isWifiOn(this)) {
			UiUtils.showOkDialogLater(this, getString(R.string.wifiIsDisabled));
		}
		restoreSavedCredentials();
		// Runs after the saved name is restored, so a LOGIN extra overrides it.
		prefillFromExtras();
		setupButtons();
	}

	/** The server refused this version: OK opens the game's page to update it. */
	void onIncompatibleVersion() {
		// runOnUiThread posts the dialog to the main thread, so this method can be called from any
		// thread.
		runOnUiThread(new MessageDialogTask(this, getString(R.string.incompatibleVersion)));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent replaces what getIntent returns, so prefillFromExtras reads the new extras
		// instead of the ones that started the activity.
		setIntent(intent);
		prefillFromExtras();
	}
}
