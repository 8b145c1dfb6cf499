/*
 * Registers a new account from the name, password and sex entered on this screen, then reopens the
 * login screen with the new credentials. submitRegistration checks the fields and stores the User
 * in the account field before it starts a connection check. onConnectionResult sends that stored
 * account and onAccountCreated reads it back, so both depend on submitRegistration having run
 * first. onCreate hands this activity to each listener it registers on the views and the game
 * session.
 */
package com.valrolor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.zendenex.util.TextUtil;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.enums.Command;
import com.valrolor.commonpac.enums.Sex;
import com.valrolor.connect4.R;
import com.valrolor.ui2.UiUtils;

import java.io.IOException;

/**
 * Creates an account, then goes back to the login screen with its name and
 * password filled in.
 */
public class RegisterActivity extends BaseActivity {

	/**
	 * Null until assigned, and copied onto the account as it stands, so an account can be built
	 * without a sex.
	 */
	Sex selectedSex;

	private EditText loginField;

	private EditText passwordField;

	/** The account being created, sent once the connection is up. */
	private User account;

	void submitRegistration() {
		String name = loginField.getText().toString();
		String password = passwordField.getText().toString();
		// The password is tested before the name, so with both empty only the password dialog
		// appears and focus lands on the password field.
		if (TextUtil.isEmpty(password)) {
			UiUtils.showOkDialogLater(this, getString(R.string.passwordCantBeNull));
			passwordField.requestFocus();
		} else if (TextUtil.isEmpty(name)) {
			UiUtils.showOkDialogLater(this, getString(R.string.userNameCantBeNull));
			loginField.requestFocus();
		} else {
			account = new User(name, password);
			account.setSex(selectedSex);
			account.setLng(UiUtils.getSystemLanguage());
			// Nothing is sent yet: the account waits in its field for onConnectionResult to send
			// it.
			pacContext.getConnectionChecker().check(new RegisterStatusListener(this));
		}
	}

	/** Called on the connection's thread. */
	void onConnectionResult(boolean connected) {
		if (!connected) {
			UiUtils.showOkDialogLater(this, getString(R.string.appCantConnect));
			return;
		}
		try {
			pacContext.getAuthDispatcher().createAccount(account);
		} catch (IOException e) {
			// A send failure is handed to onCommand as a CREATE_ACCOUNT command instead of
			// propagating.
			onCommand(Command.CREATE_ACCOUNT);
		}
	}

	void onAccountCreated() {
		Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
		// Reads the account stored by submitRegistration, so it must not run before that method
		// has built one.
		loginIntent.putExtra("LOGIN", account.getUname());
		loginIntent.putExtra("PASSWORD", account.getPwd());
		// Finishing first drops this screen from the back stack, so Back from the login screen
		// does not return here.
		finish();
		startActivity(loginIntent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRegisterActivity(this);
		setContentView(R.layout.activity_register);
		loginField = (EditText) findViewById(R.id.login);
		passwordField = (EditText) findViewById(R.id.password);
		gameSession = pacContext.getGameSession();
		gameSession.addUsernameTakenListener(new RegisterErrorListener(this));
		gameSession.addCreateAccountListener(new RegisterMessageListener(this));
		findViewById(R.id.sexMan).setOnClickListener(new SexManClickListener(this));
		findViewById(R.id.sexWoman).setOnClickListener(new SexWomanClickListener(this));
		Button register = (Button) findViewById(R.id.register);
		register.setOnClickListener(new RegisterDebounceClickListener(this));
		TextView toLogin = (TextView) findViewById(R.id.linkToLogin);
		toLogin.setOnClickListener(new OpenLoginClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating any items, so the options menu stays empty.
		return true;
	}
}
