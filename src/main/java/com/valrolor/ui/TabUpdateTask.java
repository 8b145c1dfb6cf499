/*
 * A task that applies one chat notification to the vertical tabs, posted to the UI thread by
 * VerticalTabsController.update. The kind of event decides how the argument list is read. A create
 * adds and selects a new tab, a select shows a conversation at an index, and a delete removes a
 * tab and moves the selection.
 */
package com.valrolor.ui;

import com.valrolor.client.chat.ChatEvent;
import com.valrolor.client.chat.Conversation;

import java.util.List;

class TabUpdateTask implements Runnable {

	final VerticalTabsController controller;
	final ChatEvent event;
	final List args;
	
	TabUpdateTask(VerticalTabsController controller, ChatEvent event, List args) {
		this.controller = controller;
		this.event = event;
		this.args = args;
	}

	@Override
	public void run() {
		if(event.isCreate()) {
			// args = [ ChatEvent, String conversationKey, Conversation ]
			String conversationKey = (String) args.get(1);
			Conversation record = (Conversation) args.get(2);
			controller.addRecordWithTab(conversationKey, record);
		} else if(event.isSelect()) {
			// args = [ ChatEvent, Integer index, Conversation ]
			int currentIndex = (Integer) args.get(1);
			Conversation record = (Conversation) args.get(2);
			controller.selectRecordAt(currentIndex, record);
		} else if(event.isDelete()) {
			// args = [ ChatEvent, Integer index ]
			Integer currentIndex = (Integer) args.get(1);
			controller.removeTab(currentIndex);
			// The selection is cleared first, so a removed conversation does not stay selected
			// when no conversations remain.
			controller.history.setSelected(null);
			if(controller.history.size() > 0) {
				// The tab before the removed one is selected, or the first tab when index 0 was
				// removed. For example, removing index 3 selects 2, and removing index 0 selects
				// 0.
				int newIndex = Math.max(currentIndex - 1, 0);
				controller.history.selectAt(newIndex);
			}
		}
	}
}
