/*
 * Debounced click handler for conversation tabs. It finds the clicked TabView's index in the tabs
 * controller and selects the conversation at that index in the ChatManager.
 */
package com.valrolor.ui.fragment.talk;

import android.os.SystemClock;
import android.view.View;

import com.zendenex.commonAndroid.TabView;
import com.valrolor.ui2.UiUtils;

class TalkTabClickListener implements View.OnClickListener {
	private final TalkChatFragment owner;
	private long lastClickTime;

	public TalkTabClickListener(TalkChatFragment owner) {
		this.owner = owner;
		lastClickTime = 0L;
	}

	@Override
	public void onClick(View v) {
		if (UiUtils.isRecentClick(lastClickTime)) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

		// The clicked view is cast to TabView, so this listener fits only tab views.
		TabView tv = (TabView)v;
		int i = this.owner.tabsController.indexOf(tv);
        owner.conversations.selectAt(i);

	}
}
