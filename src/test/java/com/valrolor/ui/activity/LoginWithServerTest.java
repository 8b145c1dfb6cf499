/*
 * Login and registration tests against a GameServer that each test gets on a fresh free port. The
 * setup starts an NIO server and points the app at it; teardown stops whichever server the field
 * holds and resets the static ConnectionConfig.connectTech to NIO, because the web-socket test
 * changes that static and later tests in the same JVM would otherwise connect over web sockets.
 */
package com.valrolor.ui.activity;

import static com.valrolor.ui.activity.ShellScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;
import android.widget.EditText;

import com.valrolor.client.ConnectionConfig;
import com.valrolor.client.ConnectionType;
import com.valrolor.connect4.R;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Logging in and registering against the game server stand-in, from the launcher on.
@RunWith(RobolectricTestRunner.class)
public class LoginWithServerTest {

	/**
	 * Replaced by the web-socket test, so stopServer stops the instance the field holds at the
	 * end.
	 */
	private GameServer server;

	@Before
	public void startServer() throws Exception {
		int port = closedPort();
		server = new GameServer(ConnectionType.NIO, port);
		server.start();
		serverAt(port);
	}

	@After
	public void stopServer() throws Exception {
		server.stop();
		ConnectionConfig.connectTech = ConnectionType.NIO;
	}

	@Test
	public void aNewAccountComesBackToLoginFilledInAndLogsIn() throws Exception {
		LoginActivity login = register(launchToLogin(), "ann", "secret");
		// register comes back to a fresh login screen whose fields already hold the new name and
		// password.
		assertEquals("ann", ((EditText) login.findViewById(R.id.login)).getText().toString());
		assertEquals("secret", ((EditText) login.findViewById(R.id.password)).getText().toString());
		click(login, R.id.validate);
		next(ChooseModuleActivity.class);
		// the settings keep the name for the next login, not the password
		SharedPreferences settings = login.getSettings();
		assertEquals("ann", settings.getString("LOGIN", null));
		// containsValue looks at every stored value, so the password is kept under no key at all.
		assertFalse(settings.getAll().containsValue("secret"));
	}

	@Test
	public void aTakenNameShowsItsDialog() throws Exception {
		LoginActivity login = register(launchToLogin(), "ann", "secret");
		login.findViewById(R.id.linkToRegister).performClick();
		RegisterActivity register = next(RegisterActivity.class);
		fill(register, "ann", "other");
		click(register, R.id.register);
		// The name was registered just before, so the server refuses it and the register screen
		// stays open.
		waitForDialog(register, R.string.accountAlreadyExists);
		assertFalse(register.isFinishing());
	}

	@Test
	public void anUnknownNameOrAWrongPasswordShowsItsDialog() throws Exception {
		LoginActivity login = launchToLogin();
		fill(login, "nobody", "secret");
		click(login, R.id.validate);
		// No account exists yet, so the name is unknown; the account is created only afterwards,
		// for the wrong-password check.
		waitForDialog(login, R.string.unknowUserName);

		login = register(login, "ann", "secret");
		fill(login, "ann", "wrong");
		click(login, R.id.validate);
		waitForDialog(login, R.string.wrongPassword);
		assertFalse(login.isFinishing());
	}

	@Test
	public void overTheWebSocketTheLoginAfterRegisteringAndAfterAWrongPasswordGoesOnWithTheOpenConnection()
			throws Exception {
		// Stops the NIO server from the setup before the client's connection type is switched;
		// stopServer restores the static.
		server.stop();
		ConnectionConfig.connectTech = ConnectionType.WEB_SOCKET;
		// the web-socket client always dials port 8080
		server = new GameServer(ConnectionType.WEB_SOCKET, 8080);
		server.start();
		serverAt(8080);
		LoginActivity login = register(launchToLogin(), "ann", "secret");
		fill(login, "ann", "wrong");
		click(login, R.id.validate);
		waitForDialog(login, R.string.wrongPassword);
		// Dismissing the dialog and retrying on the same screen checks that the second login goes
		// on over the connection opened before.
		clickDialog(R.id.okButton);
		fill(login, "ann", "secret");
		click(login, R.id.validate);
		next(ChooseModuleActivity.class);
	}
}
