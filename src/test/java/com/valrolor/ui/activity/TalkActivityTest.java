/*
 * Drives the Meet screen with two users on one local GameServer: ann goes through the app's
 * activities, and bob goes through a second GameSession owned by the test. The setup first creates
 * both accounts from bob's session, logs bob in and adds him to Meet, then walks ann from login to
 * TalkActivity. Server replies arrive asynchronously, so each test polls the shared state with
 * waitFor and never reads it right after a call. Teardown stops ann's refresh, shuts both client
 * connections and then stops the server.
 */
package com.valrolor.ui.activity;

import static com.valrolor.ui.activity.ShellScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valrolor.AndroidPacContext;
import com.valrolor.client.ConnectionType;
import com.valrolor.client.GameContext;
import com.valrolor.client.GameSession;
import com.valrolor.client.ResponseHandler;
import com.valrolor.client.chat.ChatManager;
import com.valrolor.client.chat.ChatMessage;
import com.valrolor.client.chat.Conversation;
import com.valrolor.client.chat.TalkController;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.enums.Game;
import com.valrolor.commonpac.enums.Job;
import com.valrolor.commonpac.enums.Sex;
import com.valrolor.connect4.R;
import com.zendenex.commonAndroid.VerticalTabs;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

// Two users in Meet against the stand-in server: ann through the app's screens, bob through a second session of the
// app's own client (one app per process holds one session).
@RunWith(RobolectricTestRunner.class)
public class TalkActivityTest {

	private GameServer server;
	private GameSession bob;
	private TalkController bobTalk;
	private TalkActivity talk;

	@Before
	public void annAndBobInMeet() throws Exception {
		// The server must listen before any client connects; on the NIO transport GameServer.start
		// binds its socket before returning.
		int port = closedPort();
		server = new GameServer(ConnectionType.NIO, port);
		server.start();
		serverAt(port);

		GameContext ctx = new GameContext();
		ctx.setHost("127.0.0.1");
		ctx.setPort(port);
		// 3,900,000 ms is 65 minutes, far longer than any test here.
		ctx.setSessionTimeout(3900000);
		ctx.setPingInterval(3000);
		bob = new GameSession(ctx);
		// Bob's callbacks are no-ops because the tests read his state through ctx and bobTalk.
		ResponseHandler none = args -> { };
		bob.addCreateAccountListener(none);
		bob.addLoginListener(none);
		bobTalk = bob.getChatManager();
		bobTalk.setAddPeopleListener(none);
		bobTalk.setImCreatedListener(none);
		bobTalk.setImMessageListener(none);
		bobTalk.setImDeletedListener(none);
		// The lambda cannot assign a local variable, so the flag lives in a one-element array.
		boolean[] connected = new boolean[1];
		bob.getConnection().connectAsync(c -> connected[0] = c);
		waitFor(() -> connected[0]);
		User profile = new User("bob", "pw");
		profile.setFname("Bob");
		profile.setByear(1990);
		profile.setSex(Sex.MAN);
		profile.setJob(Job.ENGINEER);
		profile.setCnt("France");
		profile.setCty("Lyon");
		// Both accounts are created from bob's session so ann can log in from the screens. Ann's
		// account has no profile fields, which the first test relies on.
		bob.getPlayerManager().createAccount(new User("ann", "pw"));
		bob.getPlayerManager().createAccount(profile);
		bob.getPlayerManager().login("bob", "pw", Game.CONNECT4, 85, "en", "phone");
		// Login is answered asynchronously, so the test waits for the user name in ctx before
		// going on.
		waitFor(() -> "bob".equals(ctx.getUser().getUname()));
		// The server records bob as in Meet here, and only users in Meet receive a CREATE_IM.
		bobTalk.addTalkPeople();

		LoginActivity login = launchToLogin();
		fill(login, "ann", "pw");
		click(login, R.id.validate);
		ChooseModuleActivity modules = next(ChooseModuleActivity.class);
		click(modules, R.id.meetImage);
		talk = next(TalkActivity.class);
	}

	@After
	public void stop() throws Exception {
		AndroidPacContext app = (AndroidPacContext) RuntimeEnvironment.getApplication();
		app.getTalkController().stopRefresh();
		app.getGameSession().getConnection().shutdown();
		bob.getConnection().shutdown();
		server.stop();
	}

	@Test
	public void eachSeesTheOtherAndBobsProfileShowsHisFields() {
		ListView users = (ListView) talk.findViewById(R.id.users);
		// The list fills from a server refresh, so both rows may not be there yet.
		waitFor(() -> row(users, "bob") >= 0 && row(users, "ann") >= 0);

		idle(Duration.ofSeconds(2));
		// getView with a null convertView builds a fresh row for bob. Clicking its layout loads
		// his profile into the fragment.
		rowView(users, "bob").findViewById(R.id.layout).performClick();
		View profile = talk.getProfileFragment().getView();
		assertEquals("bob", text(profile, R.id.userName));
		assertEquals("Bob", text(profile, R.id.firstName));
		// The expected age is the current calendar year minus 1990, so it follows the clock rather
		// than a fixed number.
		assertEquals("" + (Calendar.getInstance().get(Calendar.YEAR) - 1990), text(profile, R.id.age));
		// Sex and job are compared with the app's localized strings, not with the enum names.
		assertEquals(talk.getString(R.string.man), text(profile, R.id.gender));
		assertEquals(talk.getString(R.string.engineer), text(profile, R.id.job));
		assertEquals("France", text(profile, R.id.country));
		assertEquals("Lyon", text(profile, R.id.city));

		// ann has no job: her profile after bob's shows none
		rowView(users, "ann").findViewById(R.id.layout).performClick();
		// The same fragment view is refilled, so the earlier reference to it still applies.
		assertEquals("ann", text(profile, R.id.userName));
		assertEquals("", text(profile, R.id.job));
	}

	@Test
	public void annOpensAPrivateChatWithBobTheyTalkAndDeletingItRemovesItsTabOnBothSides() {
		ListView users = (ListView) talk.findViewById(R.id.users);
		waitFor(() -> row(users, "bob") >= 0);
		idle(Duration.ofSeconds(2));
		// The chat button on bob's row opens a private chat. It should add one tab for ann and one
		// conversation for bob.
		rowView(users, "bob").findViewById(R.id.chat).performClick();
		VerticalTabs tabs = (VerticalTabs) talk.findViewById(R.id.verticalTab);
		ChatManager bobChats = bobTalk.getChats();
		waitFor(() -> tabs.getTabCount() == 1 && bobChats.size() == 1);

		EditText input = (EditText) talk.findViewById(R.id.inputChatEditText);
		input.setText("hello bob");
		// The key-down and key-up of Enter send the text, and sending clears the input field.
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals("", input.getText().toString());
		Conversation bobsChat = bobChats.get(0);
		waitFor(() -> bobsChat.getMessages().size() == 1);
		assertEquals("hello bob", bobsChat.getMessages().get(0).getText());
		// Ann's own message also appears as a bubble in her list.
		ListAdapter bubbles = ((ListView) talk.findViewById(R.id.imList)).getAdapter();
		waitFor(() -> bubbles.getCount() == 1);

		try {
			// sendIm throws a checked exception, so it is rethrown as an AssertionError that keeps
			// the cause.
			bobTalk.sendIm(false, bobsChat.getFirstUser(), bobsChat.getSecondUser(), "hi ann");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		waitFor(() -> bubbles.getCount() == 2);
		// The reply is at position 0 while the count is 2, so the adapter lists the newest message
		// first.
		assertEquals("hi ann", ((ChatMessage) bubbles.getItem(0)).getText());

		idle(Duration.ofSeconds(2));
		talk.findViewById(R.id.deleteChat).performClick();
		// Deletion must reach both sides, and ann's bubbles are cleared with the tab.
		waitFor(() -> tabs.getTabCount() == 0 && bobChats.size() == 0);
		assertEquals(0, bubbles.getCount());
	}

	@Test
	public void sendingWithNoUserSelectedShowsItsMessageAndBackLeavesMeetAndBobsList() {
		// The people model is static, so this observer also sees lists from bob's controller. The
		// copy-on-write list lets the observer add items while the test reads them.
		List<List<User>> bobsLists = new CopyOnWriteArrayList<>();
		TalkController.getPeopleModel().addObserver((model, people) -> bobsLists.add((List<User>) people));
		User ann = ((AndroidPacContext) talk.getApplication()).getCurrentUser();
		waitFor(() -> ann.isIn());
		EditText input = (EditText) talk.findViewById(R.id.inputChatEditText);
		input.setText("anyone?");
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		// Only the key-down of Enter is sent here. The dialog appears because no user is selected.
		idle(Duration.ZERO);
		assertEquals(talk.getString(R.string.cantChatWhenNoUserSelected), dialogText());

		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(talk.isFinishing());
		// the server has ann out of Meet: bob's next refresh has only him
		waitFor(() -> !ann.isIn());
		// Lists received before bob's refresh are discarded, so index 0 at the end is that
		// refresh.
		bobsLists.clear();
		bobTalk.refreshPeople();
		waitFor(() -> !bobsLists.isEmpty());
		assertEquals(List.of("bob"), bobsLists.get(0).stream().map(User::getUname).collect(Collectors.toList()));
	}

	@Test
	public void aMeetScreenClosedNoLongerFollowsThePrivateChats() {
		ChatManager chats = ((AndroidPacContext) talk.getApplication()).getTalkController().getChats();
		// A second TalkActivity is taken through its whole lifecycle. Getting back the same
		// observer count shows that destroying it removes the observer it added.
		int followers = chats.countObservers();
		Robolectric.buildActivity(TalkActivity.class).setup().pause().stop().destroy();
		assertEquals(followers, chats.countObservers());
	}

	/**
	 * Gives -1 when no row has that user name.
	 */
	private static int row(ListView list, String uname) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (uname.equals(((User) list.getAdapter().getItem(i)).getUname())) {
				return i;
			}
		}
		return -1;
	}

	private static View rowView(ListView list, String uname) {
		return list.getAdapter().getView(row(list, uname), null, list);
	}

	/**
	 * The profile fields are EditTexts, so the cast holds for every id read here.
	 */
	private static String text(View view, int id) {
		return ((EditText) view.findViewById(id)).getText().toString();
	}
}
