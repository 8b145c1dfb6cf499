package com.valrolor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.valrolor.connect4.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives the app's screens under Robolectric as a user would. */
final class ShellScreens {

	private ShellScreens() {
	}

	/** Points the app at 127.0.0.1:port, where nothing listens unless a test starts a server. */
	static void serverAt(int port) {
		System.setProperty("gamelounge.host", "127.0.0.1");
		System.setProperty("gamelounge.port", String.valueOf(port));
	}

	/**
	 * Port 0 lets the system pick a free port. The socket closes on return, so nothing listens
	 * there until a test starts a server on it.
	 */
	static int closedPort() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/** Starts the app's launcher as Android does, from its manifest. */
	static Activity launch() throws ClassNotFoundException {
		Application app = RuntimeEnvironment.getApplication();
		// Null when the manifest declares no launcher activity; the next line then throws.
		Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(main.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() takes the screen through create, start and resume.
		return Robolectric.buildActivity(launcher, main).setup().get();
	}

	/** Registers through the login screen's link; the app comes back to a new login screen. */
	static LoginActivity register(LoginActivity login, String name, String password) {
		login.findViewById(R.id.linkToRegister).performClick();
		RegisterActivity register = next(RegisterActivity.class);
		fill(register, name, password);
		click(register, R.id.register);
		return next(LoginActivity.class);
	}

	static LoginActivity launchToLogin() throws ClassNotFoundException {
		launch();
		// Three seconds of looper time let the launcher's delayed work run before a started screen
		// is expected.
		idle(Duration.ofSeconds(3));
		return next(LoginActivity.class);
	}

	/** Creates the screen that the app started last, which must be of the given type. */
	/** Logs in with no server listening: OK on the "can't connect" dialog goes on offline to the module screen. */
	static ChooseModuleActivity offlineToModules() throws ClassNotFoundException {
		LoginActivity login = launchToLogin();
		fill(login, "ann", "secret");
		click(login, R.id.validate);
		waitFor(() -> dialogText() != null);
		clickDialog(R.id.okButton);
		return next(ChooseModuleActivity.class);
	}

	static <T extends Activity> T next(Class<T> type) {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		waitFor(() -> app.peekNextStartedActivity() != null);
		// Takes the started intent and removes it, so each started screen is consumed by one call.
		Intent intent = app.getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void idle(Duration duration) {
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}

	/** Runs the UI thread until the condition holds: the connection answers on its own threads. */
	static void waitFor(BooleanSupplier condition) {
		// A ten-second wall-clock limit; fail() throws, which ends the loop.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			// Runs what the connection threads posted to the main looper; the sleep gives those
			// threads time to answer.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	static void fill(Activity screen, String name, String password) {
		((EditText) screen.findViewById(R.id.login)).setText(name);
		((EditText) screen.findViewById(R.id.password)).setText(password);
	}

	/** Clicks a button, past the previous click's debounce. */
	static void click(Activity screen, int id) {
		idle(Duration.ofSeconds(2));
		screen.findViewById(id).performClick();
	}

	static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Null until a dialog shows, and again once the latest one is dismissed.
		return dialog == null || !dialog.isShowing() ? null
				: ((TextView) dialog.findViewById(R.id.text)).getText().toString();
	}

	static void waitForDialog(Activity screen, int text) {
		String expected = screen.getString(text);
		waitFor(() -> expected.equals(dialogText()));
	}

	static void clickDialog(int id) {
		idle(Duration.ofSeconds(2));
		// Throws if no dialog was ever shown, so callers wait for one first.
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
	}

	/** Opens the screen's options menu and taps an item, which the screen must show. */
	static void clickMenu(Activity screen, int id) {
		RoboMenu menu = new RoboMenu(screen);
		// Runs onCreateOptionsMenu only, not onPrepareOptionsMenu, so the item's visibility must
		// be set when the menu is created.
		screen.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		RoboMenuItem item = (RoboMenuItem) menu.findItem(id);
		assertTrue(item.isVisible());
		item.click();
	}
}
