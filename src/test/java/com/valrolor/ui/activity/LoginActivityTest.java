package com.valrolor.ui.activity;

import static com.valrolor.ui.activity.ShellScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valrolor.AndroidPacContext;
import com.valrolor.connect4.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Before
	public void noServer() throws Exception {
		serverAt(closedPort());
	}

	@Test
	public void theLauncherLeadsToTheLoginScreen() throws Exception {
		Activity splash = launch();
		assertTrue(splash instanceof SplashScreenActivity);
		assertNotNull(((AndroidPacContext) splash.getApplication()).getGameSession());
		idle(Duration.ofSeconds(3));
		LoginActivity login = next(LoginActivity.class);
		assertTrue(splash.isFinishing());
		assertTrue(login.findViewById(R.id.validate).isShown());
	}

	@Test
	public void anEmptyPasswordOrNameShowsItsDialog() throws Exception {
		LoginActivity login = launchToLogin();
		fill(login, "ann", "");
		click(login, R.id.validate);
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
		String cantConnect = login.getString(R.string.appCantConnect) + "\n" + login.getString(R.string.serverDown);
		waitFor(() -> cantConnect.equals(dialogText()));
		clickDialog(R.id.okButton);
		next(ChooseModuleActivity.class);
		assertTrue(login.isFinishing());
		assertEquals("ann", ((AndroidPacContext) login.getApplication()).getCurrentUser().getUname());
	}

	@Test
	public void leavingClosesTheApp() throws Exception {
		LoginActivity login = launchToLogin();
		fill(login, "ann", "secret");
		click(login, R.id.validate);
		waitFor(() -> dialogText() != null);
		clickDialog(R.id.okButton);
		ChooseModuleActivity modules = next(ChooseModuleActivity.class);
		clickMenu(modules, R.id.leave);
		assertEquals(modules.getString(R.string.aboutToLeave), dialogText());
		clickDialog(R.id.okButton);
		idle(Duration.ZERO);
		SplashScreenActivity splash = next(SplashScreenActivity.class);
		assertTrue(splash.getIntent().getBooleanExtra("EXIT", false));
		assertTrue(splash.isFinishing());
	}
}
