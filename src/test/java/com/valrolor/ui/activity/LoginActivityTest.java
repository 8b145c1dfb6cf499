/*
 * Robolectric tests of the path from the launcher through the login screen, with the app pointed
 * at a local port through ShellScreens. Before each test the app is pointed at a port that was
 * bound and released, so by default logging in finds no server and goes on offline; one test
 * starts its own GameServer on such a port and stops it in a finally block. Screens are reached in
 * order with next, which builds the activity the previous one started and asserts its class, so
 * each expected class must match the last started intent.
 */
package com.valrolor.ui.activity;

import static com.valrolor.ui.activity.ShellScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.valrolor.AndroidPacContext;
import com.valrolor.client.ConnectionType;
import com.valrolor.codec.UserTimeout;
import com.valrolor.commonpac.enums.Command;
import com.valrolor.commonpac.enums.Game;
import com.valrolor.connect4.R;

import gameserver.GameServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Before
	public void noServer() throws Exception {
		// closedPort binds port 0 in a try-with-resources and returns the port once the socket has
		// closed, so connections there are refused unless a test starts a server on it.
		serverAt(closedPort());
	}

	@Test
	public void theLauncherLeadsToTheLoginScreen() throws Exception {
		Activity splash = launch();
		assertTrue(splash instanceof SplashScreenActivity);
		assertNotNull(((AndroidPacContext) splash.getApplication()).getGameSession());
		// Advances the main looper by three seconds of virtual time, long enough here for the
		// splash to start the login screen; launchToLogin idles the same span.
		idle(Duration.ofSeconds(3));
		LoginActivity login = next(LoginActivity.class);
		// The splash has finished itself once it started the login screen.
		assertTrue(splash.isFinishing());
		assertTrue(login.findViewById(R.id.validate).isShown());
	}

	@Test
	public void anEmptyPasswordOrNameShowsItsDialog() throws Exception {
		LoginActivity login = launchToLogin();
		fill(login, "ann", "");
		click(login, R.id.validate);
		// dialogText reads the latest shown dialog, so each assertion sees the dialog that this
		// click opened: first the empty password, then, with the fields swapped, the empty name.
		assertEquals(login.getString(R.string.passwordCantBeNull), dialogText());
		fill(login, "", "secret");
		click(login, R.id.validate);
		assertEquals(login.getString(R.string.userNameCantBeNull), dialogText());
	}

	@Test
	public void withNoServerTheCantConnectDialogGoesOnOffline() throws Exception {
		LoginActivity login = launchToLogin();
		fill(login, "ann", "secret");
		click(login, R.id.validate);
		// The two messages are joined by a newline; waitFor keeps idling the looper because the
		// failed connection is reported from the connection's own threads.
		String cantConnect = login.getString(R.string.appCantConnect) + "\n" + login.getString(R.string.serverDown);
		waitFor(() -> cantConnect.equals(dialogText()));
		clickDialog(R.id.okButton);
		next(ChooseModuleActivity.class);
		// The offline path starts the module screen without finishing the login screen and keeps
		// the typed name as the current user.
		assertFalse(login.isFinishing());
		assertEquals("ann", ((AndroidPacContext) login.getApplication()).getCurrentUser().getUname());
	}

	@Test
	public void leavingClosesTheApp() throws Exception {
		ChooseModuleActivity modules = offlineToModules();
		clickMenu(modules, R.id.leave);
		assertEquals(modules.getString(R.string.aboutToLeave), dialogText());
		clickDialog(R.id.okButton);
		idle(Duration.ZERO);
		SplashScreenActivity splash = next(SplashScreenActivity.class);
		// Leaving starts the splash with the EXIT extra set to true, and the splash finishes on
		// it.
		assertTrue(splash.getIntent().getBooleanExtra("EXIT", false));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void theSessionTimeOutPastLoginAndServerDownReachTheirDialogsAndTheUserLogsInAnew() throws Exception {
		// A free port for a server this test owns; stopping it in finally keeps a failed assertion
		// from leaving it running for later tests.
		int port = closedPort();
		GameServer server = new GameServer(ConnectionType.NIO, port);
		server.start();
		serverAt(port);
		try {
			LoginActivity login = register(launchToLogin(), "ann", "secret");
			AndroidPacContext app = (AndroidPacContext) login.getApplication();
			// Hands the client's command handler a LOGIN command directly, before any login was
			// sent through the screen; the can't-connect dialog is expected to follow.
			app.getClient().getCommandHandler().onCommand(Command.LOGIN);
			assertTrue(dialogText().startsWith(login.getString(R.string.appCantConnect)));
			clickDialog(R.id.okButton);

			click(login, R.id.validate);
			ChooseModuleActivity modules = next(ChooseModuleActivity.class);
			// the session time-out fires as the connection's heartbeat fires it: it logs out, then tells the user
			new UserTimeout(app.getClient(), 0).start();
			waitForDialog(modules, R.string.userSessionTimeOut);
			// the server has let the user go: what it sent before is handled, and the app is still there
			waitFor(() -> app.getGameSession().getConnection().isDisconnected());
			clickDialog(R.id.okButton);
			LoginActivity again = next(LoginActivity.class);
			// Nothing else was started after this login screen, so the time-out leads to exactly
			// one login screen.
			assertNull(shadowOf(app).getNextStartedActivity());
			// the login screen holds the user's name and password: one tap logs in anew
			click(again, R.id.validate);
			next(ChooseModuleActivity.class);
		} finally {
			server.stop();
		}
	}

	@Test
	public void aScreenRecreatedAfterItsProcessDiedGoesBackToLogin() {
		Bundle saved = new Bundle();
		saved.putSerializable("GAME_KEY", Game.CHECKERS);
		// setup(saved) builds the module screen as Android recreates one after its process died: a
		// saved game under GAME_KEY, but no login made in this run.
		ChooseModuleActivity modules = Robolectric.buildActivity(ChooseModuleActivity.class).setup(saved).get();
		next(LoginActivity.class);
		// The screen finishes and sends the user to login, yet the saved game is restored onto the
		// application and a game session exists.
		assertTrue(modules.isFinishing());
		AndroidPacContext app = (AndroidPacContext) modules.getApplication();
		assertEquals(Game.CHECKERS, app.getGame());
		assertNotNull(app.getGameSession());
	}
}
