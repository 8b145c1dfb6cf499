/*
 * Keeps the play screen in step with its pager. Scroll state goes to the pager, and each page
 * change updates the active tab, the chat menu and board refreshing.
 */
package com.valrolor.ui.activity;

import android.support.v4.view.ViewPager;

import com.valrolor.boardgame.GamePlayController;

class PlayPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	final PlayActivity activity;

	PlayPageChangeListener(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		activity.pager.handleScrollState(state);
	}

	@Override
	public void onPageSelected(int index) {

		GamePlayController gamePlayController = activity.pacContext
				.getGamePlayController();

		// The game tab resumes refreshing and the chat tab pauses it; the play tab leaves
		// refreshing as it is.
		switch (index) {
		case PlayActivity.LIST_PAGE: // game tab
			activity.onGameTabSelected();
			gamePlayController.resumeRefresh();
			activity.setChatMenuVisible(false);
			break;

		case PlayActivity.PLAY_PAGE: // play tab
			activity.onPlayTabSelected();
			// These flags make page and board setup run once each, on the first visit to the play
			// tab.
			if (!activity.playPageInitialized) {
				activity.initPlayPage();
				activity.playPageInitialized = true;
			}

			if (!activity.playBoardInitialized) {
				activity.initPlayBoard();
				activity.playBoardInitialized = true;
			}
			activity.setChatMenuVisible(false);
			break;
		case PlayActivity.CHAT_PAGE: // chat tab
			gamePlayController.pauseRefresh();
			activity.onChatTabSelected();
			// The board view is refreshed once as the chat opens, right after periodic refresh is
			// paused.
			activity.playView.refreshGame();
			// The chat page is built lazily on its first visit. Unlike the other tabs, this case
			// leaves the chat menu's visibility unchanged.
			if (!activity.chatPageInitialized) {
				activity.initChatPage();
				activity.chatPageInitialized = true;
			}
			break;
		default:
			break;
		}
	}
}
