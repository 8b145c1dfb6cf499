package com.valrolor.ui.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.valrolor.client.ChatDispatcher;
import com.valrolor.commonpac.beans.ChatRoom;
import com.valrolor.connect4.R;
import com.valrolor.ui2.UiUtils;

import java.io.IOException;

/**
 * One chat room, opened by ChatActivity.openChatRoom: joins the room, shows its public messages, sends one on
 * enter, and quits the room when closed.
 */
public class ChatRoomActivity extends BaseActivity {

	ChatDispatcher chatClient;

	ChatRoom room;

	EditText inputText;

	ArrayAdapter<String> messageAdapter;

	void sendMessage(String text) {
		// The input is cleared before sending, so the text is gone even when sending fails.
		inputText.setText("");
		try {
			chatClient.sendPublicMessage(room, text);
		} catch (IOException e) {
			UiUtils.showOkDialogLater(this, getString(R.string.serverDown));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_room);
		setupActionBar();
		// The room comes in as a Serializable extra under CHAT_ROOM_KEY, and is null when the
		// screen is opened without one.
		room = (ChatRoom) getIntent().getSerializableExtra("CHAT_ROOM_KEY");
		// Assigned before the null test, so onDestroy always has it when room is set.
		chatClient = pacContext.getGameSession().getRoomManager();
		if (room == null) {
			// "Go" with no room selected
			finish();
			return;
		}
		setTitle(room.getName());

		messageAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		((ListView) findViewById(R.id.roomMessages)).setAdapter(messageAdapter);
		inputText = (EditText) findViewById(R.id.roomInput);
		inputText.setOnKeyListener(new RoomInputKeyListener(this));

		// Set before joinRoom, so a reply to the join finds its handler in place.
		chatClient.setPublicMessageHandler(new PublicMessageListener(this));
		chatClient.setJoinRoomHandler(new RoomIgnoredMessageListener(this));
		chatClient.setQuitRoomHandler(new RoomIgnoredMessageListener(this));
		try {
			chatClient.joinRoom(room);
		} catch (IOException e) {
			UiUtils.showOkDialogLater(this, getString(R.string.serverDown));
		}
	}

	@Override
	protected void onDestroy() {
		// room is null when onCreate stopped early, and then no quit is sent.
		if (room != null) try {
			chatClient.quitRoom(room);
		} catch (IOException e) {
			// the connection is gone, and so is the user from the room
		}
		super.onDestroy();
	}
}
