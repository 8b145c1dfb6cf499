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
		activity.tabIndicator.handleScrollState(state);
	}

	@Override
	public void onPageSelected(int index) {

		GamePlayController gamePlayController = activity.pacContext
				.getGamePlayController();

		switch (index) {
		case 1: // game tab
			activity.onGameTabSelected();
			gamePlayController.resumeRefresh();
			activity.setLearnMenuVisible(false);
			break;

		case 2: // talk tab
			activity.onTalkTabSelected();
			if (!activity.talkPageInitialized) {
				activity.initTalkPage();
				activity.talkPageInitialized = true;
			}

			if (!activity.talkListInitialized) {
				activity.initTalkList();
				activity.talkListInitialized = true;
			}
			activity.setLearnMenuVisible(false);
			break;
		case 3: // learn tab
			gamePlayController.pauseRefresh();
			activity.onLearnTabSelected();
			activity.learnView.refreshGame();
			if (!activity.learnPageInitialized) {
				activity.initLearnPage();
				activity.learnPageInitialized = true;
			}
			break;
		default:
			break;
		}
	}
}
