/*
 * Follows a chat room from creation to removal, with ann using the real screens under Robolectric
 * and bob using a bare session, both against a GameServer on a fresh port. Bob's session queues
 * each callback's first argument into toBob. toBob(type, which) pulls from that queue until a
 * message of that type passes the filter, dropping the others it meets. The server starts before
 * each test, and stop closes every recorded session, ann's included, then the server.
 */
package com.valrolor.ui.activity;

import static com.valrolor.ui.activity.ShellScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.valrolor.AndroidPacContext;
import com.valrolor.client.ChatDispatcher;
import com.valrolor.client.ConnectionType;
import com.valrolor.client.GameContext;
import com.valrolor.client.GameSession;
import com.valrolor.commonpac.beans.ChatRoom;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.enums.Game;
import com.valrolor.commonpac.messages.CreateAccountMessage;
import com.valrolor.commonpac.messages.chat.CreateRoomMessage;
import com.valrolor.commonpac.messages.chat.JoinRoomMessage;
import com.valrolor.commonpac.messages.chat.PublicMessage;
import com.valrolor.commonpac.messages.chat.QuitRoomMessage;
import com.valrolor.commonpac.messages.chat.RefreshAllRoomsMessage;
import com.valrolor.commonpac.messages.chat.WhoMessage;
import com.valrolor.connect4.R;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomsTest {

	private GameServer server;
	private int port;
	private final List<GameSession> sessions = new ArrayList<>();
	/** What the server sends to the second user, bob, who is reduced to his session. */
	private final BlockingQueue<Object> toBob = new LinkedBlockingQueue<>();

	@Before
	public void startServer() throws Exception {
		port = closedPort();
		server = new GameServer(ConnectionType.NIO, port);
		server.start();
		serverAt(port);
	}

	@After
	public void stop() throws Exception {
		for (GameSession session : sessions) {
			session.getConnection().stopHeartbeat();
			session.getConnection().shutdown();
		}
		server.stop();
	}

	/**
	 * Each poll waits up to 5 s, so the search has no overall cap and ends only after 5 s with
	 * nothing queued; messages that don't match are consumed and lost.
	 */
	private <T> T toBob(Class<T> type, Predicate<T> which) throws InterruptedException {
		for (Object message = toBob.poll(5, TimeUnit.SECONDS); message != null; message = toBob.poll(5, TimeUnit.SECONDS)) {
			if (type.isInstance(message) && which.test(type.cast(message))) {
				return type.cast(message);
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	private <T> T toBob(Class<T> type) throws InterruptedException {
		return toBob(type, message -> true);
	}

	/** Bob's session, which also opens ann's account before bob logs in. */
	private ChatDispatcher bob() throws Exception {
		GameContext ctx = new GameContext();
		ctx.setHost("127.0.0.1");
		ctx.setPort(port);
		ctx.setSessionTimeout(3900000);
		ctx.setPingInterval(3000);
		GameSession session = new GameSession(ctx);
		sessions.add(session);
		// For account creation the first argument is a CreateAccountMessage and for login a User,
		// which is what the waits below look for.
		session.addCreateAccountListener(args -> toBob.add(args[0]));
		session.addLoginListener(args -> toBob.add(args[0]));
		ChatDispatcher chat = session.getRoomManager();
		chat.setRefreshAllRoomsHandler(args -> toBob.add(args[0]));
		chat.setCreateRoomHandler(args -> toBob.add(args[0]));
		chat.setWhoHandler(args -> toBob.add(args[0]));
		chat.setPublicMessageHandler(args -> toBob.add(args[0]));
		chat.setJoinRoomHandler(args -> toBob.add(args[0]));
		chat.setQuitRoomHandler(args -> toBob.add(args[0]));
		BlockingQueue<Boolean> connected = new LinkedBlockingQueue<>();
		session.getConnection().connectAsync(connected::add);
		assertEquals(Boolean.TRUE, connected.poll(5, TimeUnit.SECONDS));
		// Ann's account is created over bob's connection so the screen login later finds it; each
		// creation waits for its reply before the next.
		for (String name : new String[] { "ann", "bob" }) {
			session.getPlayerManager().createAccount(new User(name, "pw"));
			toBob(CreateAccountMessage.class);
		}
		session.getPlayerManager().login("bob", "pw", Game.CONNECT4, 85, "en", "phone");
		toBob(User.class);
		return chat;
	}

	/**
	 * Every element is cast to User.
	 */
	private static List<String> names(Iterable<?> users) {
		List<String> names = new ArrayList<>();
		for (Object user : users) {
			names.add(((User) user).getUname());
		}
		return names;
	}

	/**
	 * Reads the adapter's items in display order.
	 */
	private static List<String> chatters(ChatActivity chat) {
		List<Object> users = new ArrayList<>();
		for (int i = 0; i < chat.chatterAdapter.getCount(); i++) {
			users.add(chat.chatterAdapter.getItem(i));
		}
		return names(users);
	}

	/** Taps a room of the list: who is in it. */
	private static void tap(ChatActivity chat, ChatRoom room) {
		ListView rooms = (ListView) chat.findViewById(R.id.chatRooms);
		// Builds the row for the room's position in the adapter and dispatches an ACTION_UP on its
		// item view.
		View row = chat.roomAdapter.getView(chat.roomAdapter.getPosition(room), null, rooms);
		row.findViewById(R.id.roomItem).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	/**
	 * Asks the server who is in the room and returns the names in the order the room holds them.
	 */
	private List<String> whoIsIn(ChatDispatcher bob, ChatRoom room) throws Exception {
		bob.sendWho(room);
		return names(toBob(WhoMessage.class).getRoom().getChatters());
	}

	@Test
	public void twoUsersCreateSeeJoinTalkInAndLeaveARoomThatThenGoesFromTheList() throws Exception {
		ChatDispatcher bob = bob();

		// ann logs in and opens the chat rooms from Meet's menu (the module screen hides the item)
		LoginActivity login = launchToLogin();
		fill(login, "ann", "pw");
		click(login, R.id.validate);
		ChooseModuleActivity modules = next(ChooseModuleActivity.class);
		click(modules, R.id.meetImage);
		TalkActivity talk = next(TalkActivity.class);
		// Meet's people refresh is not this test's
		((AndroidPacContext) talk.getApplication()).getTalkController().stopRefresh();
		clickMenu(talk, R.id.chat);
		ChatActivity chat = next(ChatActivity.class);
		// Ann's session comes from the application and is recorded so stop closes it too.
		sessions.add(((AndroidPacContext) chat.getApplication()).getGameSession());

		// "Go" with no room selected: the room screen closes at once, the rooms screen stays
		click(chat, R.id.gotoChatRoom);
		assertTrue(next(ChatRoomActivity.class).isFinishing());
		assertFalse(chat.isFinishing());

		// ann creates a room; bob's refresh shows it
		click(chat, R.id.createChatRoom);
		// The reply arrives asynchronously, so the adapter count is polled.
		waitFor(() -> chat.roomAdapter.getCount() == 1);
		ChatRoom room = (ChatRoom) chat.roomAdapter.getItem(0);
		// The room ann's screen creates is named starting with her user name.
		assertTrue(room.getName().startsWith("ann"));
		bob.refreshAllRooms();
		assertTrue(toBob(RefreshAllRoomsMessage.class).getRooms().stream()
				.anyMatch(room::equals));

		// bob goes into the room; ann taps it: who is in it
		bob.joinRoom(room);
		toBob(JoinRoomMessage.class);
		// Bob is the only chatter, so tapping the room lists just him.
		tap(chat, room);
		waitFor(() -> chatters(chat).equals(List.of("bob")));

		// ann goes into the room too
		click(chat, R.id.gotoChatRoom);
		// The click only queued an intent; it is taken from the shadow application and the room
		// activity is built and set up from it.
		ActivityController<ChatRoomActivity> controller = Robolectric.buildActivity(ChatRoomActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		ChatRoomActivity inRoom = controller.get();
		// The filter skips bob's own earlier join and waits for ann's.
		toBob(JoinRoomMessage.class, joined -> joined.getUsr().getUname().equals("ann"));
		// Chatters are listed in join order, bob then ann.
		assertEquals(List.of("bob", "ann"), whoIsIn(bob, room));

		// a public message each way
		bob.sendPublicMessage(room, "hello ann");
		waitFor(() -> inRoom.messageAdapter.getCount() == 1);
		// A public message shows as "name: text".
		assertEquals("bob: hello ann", inRoom.messageAdapter.getItem(0));
		EditText input = (EditText) inRoom.findViewById(R.id.roomInput);
		input.setText("hi bob");
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		// Bob waits for this exact text, skipping any other public message.
		PublicMessage fromAnn = toBob(PublicMessage.class, message -> message.getMsg().equals("hi bob"));
		assertEquals("ann", fromAnn.getUsr().getUname());

		// ann leaves the room: she is off its chatters
		controller.pause().stop().destroy();
		toBob(QuitRoomMessage.class);
		assertEquals(List.of("bob"), whoIsIn(bob, room));

		// bob opens a second room and leaves the first, which goes; ann, who still lists both, taps the first
		bob.createRoom("bobs");
		ChatRoom other = toBob(CreateRoomMessage.class).getRoom();
		click(chat, R.id.refreshChatRoom);
		// The refresh brings ann's list to both rooms.
		waitFor(() -> chat.roomAdapter.getCount() == 2);
		bob.quitRoom(room);
		toBob(QuitRoomMessage.class);
		tap(chat, room);
		// After the tap on the room bob left, ann's list drops to one entry, bob's second room.
		waitFor(() -> chat.roomAdapter.getCount() == 1);
		assertEquals(other, chat.roomAdapter.getItem(0));
	}
}
