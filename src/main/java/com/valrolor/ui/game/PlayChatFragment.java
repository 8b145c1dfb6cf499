/*
 * Chat panel inside the game screen. onActivityCreated reaches the GamePlayController through the
 * app's GameSession, registers a PlayChatMessageListener for incoming chat, attaches a
 * ChatBubbleAdapter to the list and binds the key listener to the input box. Incoming messages
 * come back through addMessage, which appends a bubble and updates the activity's unread and
 * new-message state. Outgoing text goes through sendMessage. The key listener and message task use
 * the package-private fields directly.
 */
package com.valrolor.ui.game;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valrolor.AndroidPacContext;
import com.valrolor.ErrorReporter;
import com.valrolor.boardgame.GamePlayController;
import com.valrolor.client.GameSession;
import com.valrolor.client.chat.ChatMessage;
import com.valrolor.client.chat.Conversation;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.enums.Command;
import com.valrolor.connect4.R;
import com.valrolor.ui.activity.PlayActivity;
import com.valrolor.ui.adapter.ChatBubbleAdapter;

import java.io.IOException;

public class PlayChatFragment extends Fragment {


    EditText inputText;
    
    /**
     * Local user, compared with the red player to decide which side this client is on.
     */
    User currentUser;
    
    private GameSession session;
    private GamePlayController chatService;
    
    PlayActivity activity;
    
    private ChatBubbleAdapter messageAdapter;

    private AndroidPacContext appContext;


    /**
     * iAmRed gives the local side and red gives the sender's side. When the chat panel is hidden,
     * the activity gets showUnreadChat(!iAmRed). Either way the bubble is added, the adapter is
     * notified, the activity refreshes its chat, and it is flagged as having new messages.
     */
    final void addMessage(boolean iAmRed, boolean red, String msg) {
        boolean visibleChat = activity.isChatVisible();
        if (!visibleChat) {
            activity.showUnreadChat(!iAmRed);
        }
        messageAdapter.addComment(new ChatMessage(red, msg));
        messageAdapter.notifyDataSetChanged();
        activity.refreshChat();
        activity.setHasNewMessages(true);
    }


	private void bindInput() {
        inputText = (EditText) getView().findViewById(R.id.inputChatEditText);
        this.inputText.setOnKeyListener(new PlayChatKeyListener(this));
    }


    /**
     * activity is set only in onActivityCreated, where the adapter is also built, so a non-null
     * activity is taken as the sign that the adapter exists.
     */
    public void clearMessages() {
    	if (this.activity != null)
    		this.messageAdapter.clear();
    }

    /**
     * Nothing is sent when the controller has no players conversation. The first user counts as
     * red, and the input is cleared before sending. An IOException is reported with
     * Command.GAME_MESSAGE.
     */
    public void sendMessage(String text) {
        Conversation players = chatService.getPlayers();
        if (players != null) {
            User redUser = players.getFirstUser();
            boolean iAmRed = currentUser.equals(redUser);

            inputText.setText("");
            try {
                chatService.sendChatMessage(iAmRed, players, text);
            } catch (IOException e) {
                ErrorReporter.report(e, Command.GAME_MESSAGE, this.appContext);
            }
        }
    }

	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        
        // The activity is taken from the view's context, which must be a PlayActivity or the cast
        // fails.
        activity = (PlayActivity)getView().getContext();
        appContext = (AndroidPacContext) activity.getApplicationContext();
        
        session = appContext.getGameSession();
        
        chatService = session.getGameManager();
        chatService.setImHandler(new PlayChatMessageListener(this));
        currentUser = appContext.getCurrentUser();

        session = appContext.getGameSession();
        
        messageAdapter = new ChatBubbleAdapter(activity, R.layout.item_chat);
        
        ListView list = (ListView) getView().findViewById(R.id.imList);
        list.setAdapter(messageAdapter);
        
        ((TextView)getView().findViewById(R.id.chatLabel)).setText(
				getActivity().getString(R.string.chat).toUpperCase());
        
        bindInput();
     }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       return inflater.inflate(R.layout.frag_play_chat, container, false);
    }
}
