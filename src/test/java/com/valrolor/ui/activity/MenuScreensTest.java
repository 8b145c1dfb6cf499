/*
 * Checks the screens reached from options menus and info buttons, with no server and no login.
 * Each screen is built directly with Robolectric, and what it starts is read back from the
 * application's shadow, which queues every started intent; started() pops the oldest one, so each
 * click must be followed by popping exactly the intent it started, in order.
 */
package com.valrolor.ui.activity;

import static com.valrolor.ui.activity.ShellScreens.click;
import static com.valrolor.ui.activity.ShellScreens.clickMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valrolor.AndroidPacContext;
import com.valrolor.commonpac.enums.Game;
import com.valrolor.connect4.R;
import com.valrolor.prefs.SessionSettings;
import com.valrolor.ui2.UiUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

	/**
	 * Pops the oldest started intent from the shadow's queue; null if the queue is empty.
	 */
	private static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Works only for explicit intents; an implicit one has no component and would fail with a
	 * NullPointerException.
	 */
	private static String target(Intent intent) {
		return intent.getComponent().getClassName();
	}

	@Test
	public void eachMenuItemOpensItsScreenOrPage() {
		Activity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		// clickMenu builds the screen's options menu into a RoboMenu and asserts that the item is
		// visible before clicking it.
		clickMenu(help, R.id.play);
		assertEquals(PlayActivity.class.getName(), target(started()));
		clickMenu(help, R.id.chat);
		assertEquals(ChatActivity.class.getName(), target(started()));
		clickMenu(help, R.id.actionAbout);
		assertEquals(AboutActivity.class.getName(), target(started()));
		clickMenu(help, R.id.interactWithUs);
		assertEquals(InteractWithUsActivity.class.getName(), target(started()));
		clickMenu(help, R.id.settings);
		assertEquals(SettingsActivity.class.getName(), target(started()));
		clickMenu(help, R.id.manual);
		// The manual opens as an implicit view intent, not a screen of the app; its whole data
		// string is compared.
		Intent manual = started();
		assertEquals(Intent.ACTION_VIEW, manual.getAction());
		assertEquals("http://help-site.example/manual?lang=EN", manual.getDataString());
	}

	@Test
	public void aboutShowsTheVersionOfTheSessionSettings() {
		Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		String version = ((TextView) about.findViewById(R.id.versionText)).getText().toString();
		// The version text must hold both the version name and the numeric code; the message
		// argument shows the actual text when it fails.
		assertTrue(version, version.contains(SessionSettings.getVersion()));
		assertTrue(version, version.contains(String.valueOf(SessionSettings.getVersionCode())));
		assertEquals("GameLounge", ((TextView) about.findViewById(R.id.applicationName)).getText().toString());
	}

	@Test
	public void interactWithUsButtonsOpenTheMailAndThePages() {
		// The screen reads the current game from the application, so the game is set before the
		// screen is built; the rate button's address comes from that game.
		Game game = SessionSettings.getDefaultGame();
		((AndroidPacContext) RuntimeEnvironment.getApplication()).setGame(game);
		Activity screen = Robolectric.buildActivity(InteractWithUsActivity.class).setup().get();

		click(screen, R.id.feedBack);
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The send intent is wrapped in a chooser, and EXTRA_INTENT holds the wrapped one.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("text/plain", mail.getType());

		// Pairs of a view id, kept as a string, and the address its button must open; the id is
		// parsed back to an int for the click.
		String[][] pages = { { String.valueOf(R.id.rateUs), game.getGooglePlayUrl() },
				{ String.valueOf(R.id.followUsOnTwitter), "https://twitter.com/exampleapp" },
				{ String.valueOf(R.id.likeUs), "https://www.facebook.com/exampleapp" },
				{ String.valueOf(R.id.googlePlus), "https://plus.google.com/000000000000000000000/posts" },
				{ String.valueOf(R.id.webSite), "http://website.example" } };
		// Each click queues one view intent, popped at once so the next pass reads its own.
		for (String[] page : pages) {
			click(screen, Integer.parseInt(page[0]));
			Intent view = started();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(page[1], view.getDataString());
		}
	}

	@Test
	public void fullscreenKeepScreenOnSetsTheWindowFlagsAndClearsThem() {
		Activity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		// Masking with both flags checks just these two bits whatever else the window has set:
		// after setting, the masked value equals the mask; after clearing, it is zero.
		int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		UiUtils.setFullscreenKeepScreenOn(true, help);
		assertEquals(flags, help.getWindow().getAttributes().flags & flags);
		UiUtils.setFullscreenKeepScreenOn(false, help);
		assertEquals(0, help.getWindow().getAttributes().flags & flags);
	}

	@Test
	public void resetClearsTheInfoFlagsThatSettingsShowsAndWrites() {
		// Mode 0 is MODE_PRIVATE; the settings screen is expected to read this same file.
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PACPrefsFile", 0);
		prefs.edit().putBoolean("DONT_DISPLAY_PLAY_INFO_NEXT_TIME", true)
				.putBoolean("DONT_DISPLAY_CHECKERS_INFO_NEXT_TIME", true).commit();
		Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		CheckBox playInfo = (CheckBox) settings.findViewById(R.id.dontDisplayPlayInfo);
		// The stored true shows as a checked box as soon as the screen is set up.
		assertTrue(playInfo.isChecked());

		clickMenu(settings, R.id.resetInfo);
		// The default of true makes a missing key fail too, so the reset must write false rather
		// than remove the flags.
		assertFalse(prefs.getBoolean("DONT_DISPLAY_PLAY_INFO_NEXT_TIME", true));
		assertFalse(prefs.getBoolean("DONT_DISPLAY_CHECKERS_INFO_NEXT_TIME", true));

		// Unchecking first makes performClick toggle the box to checked, which the screen writes
		// back as true.
		playInfo.setChecked(false);
		playInfo.performClick();
		assertTrue(prefs.getBoolean("DONT_DISPLAY_PLAY_INFO_NEXT_TIME", false));
	}
}
