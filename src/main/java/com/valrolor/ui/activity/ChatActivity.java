/*
 * Lists chat rooms from the session's room manager and lets the user create, refresh and open
 * rooms. onCreate gets the user and session from pacContext, builds the room and chatter lists,
 * binds the buttons, registers one listener per server event on the ChatDispatcher and then asks
 * for a refresh of all rooms. Selecting a room sends a who request, and openChatRoom starts
 * ChatRoomActivity with the room as an extra. A network failure on either request shows a deferred
 * dialog instead of throwing.
 */
package com.valrolor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.zendenex.commonAndroid.LayoutUtils;
import com.valrolor.client.ChatDispatcher;
import com.valrolor.client.GameSession;
import com.valrolor.commonpac.beans.ChatRoom;
import com.valrolor.commonpac.beans.User;
import com.valrolor.connect4.R;
import com.valrolor.ui.adapter.ChatRoomAdapter;
import com.valrolor.ui.adapter.ChatterAdapter;
import com.valrolor.ui2.UiUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends BaseActivity {
	private final String TAG = getClass().getSimpleName();

	ChatRoomAdapter roomAdapter;

	ChatterAdapter chatterAdapter;

	ChatDispatcher chatClient;

	private GameSession chatService;

	User currentUser;

	/**
	 * Appends ten random characters between 'a' and 'j' to the given string.
	 * 
	 * @param aString
	 *            the prefix
	 * @return the prefix followed by the random characters
	 */
	String generateRandomSuffix(String aString) {
		String allChars = "abcdefghij";
		String tmp = aString;
		for (int i = 0; i < 10; i++) {
			// Math.random() is below 1, so index runs from 0 to 9 and the one-character substring
			// stays inside the ten letters; a prefix "room" comes back fourteen characters long.
			int index = (int) (Math.random() * 10);
			String s = allChars.substring(index, index + 1);
			tmp += s;
		}
		return tmp;
	}

	private void setupButtons() {
		Button createChatRoomButton = (Button) findViewById(R.id.createChatRoom);
		Button gotoChatRoom = (Button) findViewById(R.id.gotoChatRoom);
		Button refreshChatRooms = (Button) findViewById(R.id.refreshChatRoom);
		createChatRoomButton.setOnClickListener(new CreateRoomClickListener(this));
		gotoChatRoom.setOnClickListener(new ChatRoomSelectClickListener(this));
		refreshChatRooms.setOnClickListener(new ChatRefreshClickListener(this));

	}

	private void setupChatRooms() {
		List<ChatRoom> rooms = chatClient.getRooms();
		// The adapter starts from the rooms the dispatcher already holds, so chatClient must be
		// set before this runs.
		roomAdapter = new ChatRoomAdapter(this, R.layout.item_chat_room, rooms);
		ListView listView = (ListView) findViewById(R.id.chatRooms);
		listView.setAdapter(roomAdapter);
	}

	private void setupChatters() {
		List<User> chatters = new ArrayList<>();
		chatterAdapter = new ChatterAdapter(this, R.layout.item_chatter, chatters);
		ListView listView = (ListView) findViewById(R.id.chatters);
		listView.setAdapter(chatterAdapter);
	}

	public void openChatRoom(ChatRoom chatRoom) {
		Intent openChatIntent = new Intent(this, ChatRoomActivity.class);
		// The receiving activity must read the room back under this same key.
		openChatIntent.putExtra("CHAT_ROOM_KEY", chatRoom);
		openChatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(openChatIntent);
	}

	@SuppressWarnings("unused")
	public void onRoomSelected() {
		ChatRoom room = roomAdapter.getSelectedRoom();
		try {
			// Uses the room the adapter marks as selected; an IOException from the send becomes a
			// dialog shown later rather than a crash.
			chatClient.sendWho(room);
		} catch (IOException e) {
			String serverDownMessage = getString(R.string.serverDown);
			UiUtils.showOkDialogLater(this, getString(R.string.appCantConnect) + "\n" + serverDownMessage);
		}
	}

	@SuppressWarnings("unused")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_room);
		setupActionBar();
		LayoutUtils.disablePermanentMenuKey(this);
		currentUser = pacContext.getCurrentUser();
		chatService = pacContext.getGameSession();
		// Order matters here: the dispatcher comes from the session, and setupChatRooms reads its
		// rooms.
		chatClient = chatService.getRoomManager();

		setupChatRooms();
		setupChatters();
		setupButtons();

		// Handlers are set before refreshAllRooms so that replies to that request find a listener.
		chatClient.setWhoHandler(new WhoListener(this));
		chatClient.setRoomGoneHandler(new ChatMessageListener(this));
		chatClient.setChatterLeftHandler(new ChatEmptyUpdateListener(this));
		chatClient.setCreateRoomHandler(new CreateRoomMessageListener(this));
		chatClient.setReconnectHandler(new RefreshServerErrorListener(this));
		chatClient.setRefreshAllRoomsHandler(new RefreshAllRoomsListener(this));
		chatClient.setRefreshRoomHandler(new RoomsUpdatedListener(this));
		try {
			chatClient.refreshAllRooms();
		} catch (IOException e) {
			String serverDownMessage = getString(R.string.serverDown);
			UiUtils.showOkDialogLater(this, getString(R.string.appCantConnect) + "\n" + serverDownMessage);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		return true;
	}
}
