package com.valrolor.ui.activity;

import android.support.v4.view.ViewPager;

class TalkPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	/** TalkPageChangeListener - activity */
	final TalkActivity activity;

	TalkPageChangeListener(final TalkActivity p_activity) {
		super();
		activity = p_activity;
	}

	@Override
	public void onPageScrollStateChanged(final int p_state) {
		activity.pageIndicator.handleScrollState(p_state);
	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
			case 1:
				activity.onSecondPageSelected();
				break;
			case 2:
				activity.onThirdPageSelected();
				break;
			case 3:
				activity.onFourthPageSelected();
				break;
		}
	}
}
