/*
 * Keeps a VerticalTabs widget in step with a ChatManager's conversations for a TalkActivity. As an
 * Observer, it receives lists whose first element is a ChatEvent and posts a TabUpdateTask to the
 * UI thread. That task calls back into addRecordWithTab, selectRecordAt or removeTab. The history
 * field is package-visible so the task can read and change the selection.
 */
package com.valrolor.ui;

import com.zendenex.commonAndroid.TabView;
import com.zendenex.commonAndroid.VerticalTabs;
import com.valrolor.client.chat.ChatEvent;
import com.valrolor.client.chat.ChatManager;
import com.valrolor.client.chat.Conversation;
import com.valrolor.ui.activity.TalkActivity;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class VerticalTabsController implements Observer {

	private VerticalTabs tabs;
	private TalkActivity activity;
	ChatManager history;
	
	public VerticalTabsController(TalkActivity activity, 
								  VerticalTabs vtabs,
								  ChatManager history) {
		this.tabs = vtabs;
		this.activity = activity;
		this.history = history;
	}
	
	public int getTabCount() {
		return tabs.getTabCount();
	}
	
	
	public int indexOf(TabView tabView) {
		return tabs.indexOfTab(tabView);
	}
	
	public void selectTab(int index) {
		tabs.selectTab(index);
	}
	

	public void removeTab(int index) {
		tabs.removeTab(index);
	}

	/**
	 * This runs in a fixed order: it marks the record as selected in the history, highlights the
	 * tab, then shows the conversation in the chat view.
	 */
	public void selectRecordAt(int currentIndex, Conversation record) {
		history.setSelected(record);
		tabs.selectTab(currentIndex);
		activity.getChatView().showConversation(record);
	}

	public void addRecordWithTab(String title, Conversation record) {
		tabs.addTab(title);
		// A new tab is appended at the end, so its index is the count minus one. With two tabs
		// already present, the new tab is at index 2.
		int currentIndex = tabs.getTabCount() - 1;
		selectRecordAt(currentIndex, record);
	}

	
	@Override
	public void update(Observable o, Object arg) {
		// The argument must be a List with a ChatEvent at index 0. The whole list is passed on so
		// the task can read the items specific to that event.
		List notification = (List) arg;
		ChatEvent event = (ChatEvent) notification.get(0);
		activity.runOnUiThread(new TabUpdateTask(this, event, notification));
	}

}
