/*
 * Hosts the instant-message chat screen: a vertical strip of conversation tabs, a message list and
 * an input box. onCreateView inflates the layout, styles the tabs and hides the delete button.
 * onActivityCreated then gets the TalkController from the app's GameSession, registers the
 * created, message and deleted listeners, and makes the tabs controller an observer of the
 * ChatManager. It also attaches the ChatBubbleAdapter and binds the button and key listeners. The
 * listener and task classes in this package read and write the package-private fields directly,
 * and onDestroyView removes the observer that onActivityCreated added.
 */
package com.valrolor.ui.fragment.talk;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zendenex.commonAndroid.VerticalTabs;
import com.valrolor.AndroidPacContext;
import com.valrolor.ErrorReporter;
import com.valrolor.client.GameSession;
import com.valrolor.client.chat.ChatManager;
import com.valrolor.client.chat.Conversation;
import com.valrolor.client.chat.TalkController;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.enums.Command;
import com.valrolor.connect4.R;
import com.valrolor.ui.VerticalTabsController;
import com.valrolor.ui.activity.TalkActivity;
import com.valrolor.ui.adapter.ChatBubbleAdapter;

import java.io.IOException;

public class TalkChatFragment extends Fragment {

    /**
     * Conversation list and current selection, taken from the TalkController. It is null until
     * onActivityCreated runs, yet the tab listeners and the deleted task read it directly.
     */
    ChatManager conversations;

    VerticalTabsController tabsController;

    private GameSession chatSession;
    private TalkController talkRoster;
    TalkActivity activity;
    AndroidPacContext appContext;
    private View rootView;
    private User currentUser;

    EditText inputText;
    ImageView deleteButton;
    ChatBubbleAdapter messageAdapter;


	/**
	 * Must run after the view exists, because it looks up widgets through getView(). The input
	 * box, delete button and add and remove tab buttons each get a listener that holds this
	 * fragment.
	 */
	private void bindListeners() {

        inputText = (EditText) getView().findViewById(R.id.inputChatEditText);
        this.inputText.setOnKeyListener(new TalkKeyListener(this));

        ImageView deleteButton = (ImageView)getView().findViewById(R.id.deleteChat);
    	deleteButton.setOnClickListener(new TalkDeleteClickListener(this));

        Button addTabBtn = (Button) getView().findViewById(R.id.addTab);
        Button removeTabBtn = (Button) getView().findViewById(R.id.removeTab);

        addTabBtn.setOnClickListener(new TalkAddTabClickListener(this));
        removeTabBtn.setOnClickListener(new TalkRemoveTabClickListener(this));

    }

    /**
     * Asks the TalkController to delete the IM between the selected conversation's two users. The
     * delete button's visibility is reset by TalkImDeletedTask, not here. An IOException is
     * reported with Command.DELETE_IM rather than thrown.
     */
    public void deleteSelectedConversation() {
        Conversation selected = conversations.getSelected();
        try {
            talkRoster.deleteIm(selected.getFirstUser(), selected.getSecondUser());
        } catch (IOException e) {
            ErrorReporter.report(e, Command.DELETE_IM, this.appContext);
        }
    }


    /**
     * Static, so every fragment instance and listener shares it: the add-tab listener names
     * generated users with it and increments it, and the remove-tab listener decrements it.
     */
    static int tabCounter = 0;

    /**
     * Reveals the delete button and replaces the bubble list with this conversation's messages.
     */
    public void showConversation(Conversation conversation) {
        deleteButton.setVisibility(View.VISIBLE);
        messageAdapter.setComments(conversation.getMessages());
    }

    /**
     * Does nothing when no conversation is selected. The local user counts as red when equal to
     * the conversation's first user, and that flag goes to sendIm with both users. The input is
     * cleared before sending, so the text is gone even if sending fails with a reported
     * IOException.
     */
    public void sendMessage(String text) {
        Conversation conversation = conversations.getSelected();
        if (conversation != null) {
            boolean isRed = currentUser.equals(conversation.getFirstUser());

            inputText.setText("");

            User firstUser = conversation.getFirstUser();
            User secondUser = conversation.getSecondUser();

            try {
                talkRoster.sendIm(isRed, firstUser, secondUser, text);
            } catch (IOException e) {
                ErrorReporter.report(e, Command.IM_MESSAGE, this.appContext);
            }
        }
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = (TalkActivity)getActivity();
        appContext = (AndroidPacContext) activity.getApplicationContext();
        this.chatSession = appContext.getGameSession();
        this.talkRoster = chatSession.getChatManager();
        this.talkRoster.setImCreatedListener(new TalkImCreatedListener(this));
		this.talkRoster.setImMessageListener(new TalkMessageListener(this));
		this.talkRoster.setImDeletedListener(new TalkImDeletedListener(this));
		currentUser = appContext.getCurrentUser();
        //IM part start
        conversations = this.talkRoster.getChats();

        //set up tabs
        VerticalTabs tabs = (VerticalTabs)rootView.findViewById(R.id.verticalTab);
        // The controller observes the ChatManager so that conversation changes reach the tabs; the
        // matching deleteObserver is in onDestroyView.
        tabsController = new VerticalTabsController(activity, tabs, conversations);
        conversations.addObserver(tabsController);
        //IM part end

        this.chatSession = appContext.getGameSession();
        messageAdapter = new ChatBubbleAdapter(activity, R.layout.item_chat);

        ListView list = (ListView) getView().findViewById(R.id.imList);
        list.setAdapter(messageAdapter);

        ((TextView)getView().findViewById(R.id.chatLabel)).setText(
				getActivity().getString(R.string.chat).toUpperCase());

        // Called after addObserver, so any notification it raises reaches the tabs controller.
        this.conversations.refreshAll();

        // Listeners are bound last, once the adapter, tabs controller and conversations they use
        // are in place.
        bindListeners();
     }

    @Override
    public void onDestroyView() {
        // Unregisters the tabs controller so the ChatManager stops notifying a controller bound to
        // this destroyed view.
        conversations.deleteObserver(tabsController);
        super.onDestroyView();
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.frag_im, container, false);

        VerticalTabs tabs = (VerticalTabs)rootView.findViewById(R.id.verticalTab);

		// nav items style
		int background = getResources().getColor(R.color.background);
		int gameRoomFull = getResources().getColor(R.color.gameRoomFull);
		int aboutTextColor = getResources().getColor(R.color.about_text_color);
		int buttonBackground = getResources().getColor(R.color.button_background);
		Resources resources = getResources();
		// Divides the pixel dimension by the screen density to get a density-independent size; for
		// example, 24px at density 1.5 gives 16.
		float fontSize = resources.getDimension(R.dimen.vertical_tab_font_size) / resources.getDisplayMetrics().density;

		tabs.setTabColor(background);
		tabs.setSelectedColor(gameRoomFull);
		tabs.setTabTextColor(aboutTextColor);
		tabs.setBackgroundColor(buttonBackground);
		tabs.setTabTextSize(fontSize);
		
		tabs.setOnTabClickListener(new TalkTabClickListener(this));

		// The delete button starts hidden and is shown when a conversation is displayed or an IM
		// is created.
		deleteButton = (ImageView)rootView.findViewById(R.id.deleteChat);
        deleteButton.setVisibility(View.GONE);

        return rootView;
    }
}
