/*
 * Sends the talk pager's scroll state back to the pager. When a page is selected, it calls the
 * activity's handler for the people, chat or profile page.
 */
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
		activity.pager.handleScrollState(p_state);
	}

	@Override
	public void onPageSelected(int position) {
		// A position that matches none of the three page constants falls through without calling
		// any handler.
		switch (position) {
			case TalkActivity.PEOPLE_PAGE:
				activity.onSecondPageSelected();
				break;
			case TalkActivity.CHAT_PAGE:
				activity.onThirdPageSelected();
				break;
			case TalkActivity.PROFILE_PAGE:
				activity.onFourthPageSelected();
				break;
		}
	}
}
