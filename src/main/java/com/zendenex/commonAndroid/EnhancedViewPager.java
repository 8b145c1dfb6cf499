/*
 * A ViewPager that can turn off swiping, replace its scroller to fix the page-change animation
 * time, and jump between the end pages when scrolling stops. Touches reach the pager only while
 * swipeEnabled is true; otherwise both touch methods report the event as unhandled.
 * handleScrollState acts on a scroll state passed in by its caller and needs an adapter to be set.
 */
package com.zendenex.commonAndroid;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.actionbarsherlock.app.SherlockFragment;

import java.lang.reflect.Field;

public class EnhancedViewPager extends ViewPager {
	private SherlockFragment firstFragment;
	private SherlockFragment secondFragment;

	private int scrollDuration;
	private boolean swipeEnabled = false;

	/**
	 * When the pager is idle, page 0 jumps without animation to the second-last page, and the last
	 * page jumps to page 1. With 5 pages, 0 becomes 3 and 4 becomes 1.
	 */
	public void handleScrollState(int state) {
		final int adapterCount = getAdapter().getCount();

		if (state == ViewPager.SCROLL_STATE_IDLE) {
			final int currPage = getCurrentItem();
			if (currPage == 0) {
				setCurrentItem(adapterCount - 2, false);
			} else if (currPage == adapterCount - 1) {
				setCurrentItem(1, false);
			}
		}

	}

	public void setSwipeEnabled(boolean swipeEnabled) {
		this.swipeEnabled = swipeEnabled;
	}

	public SherlockFragment getFirstFragment() {
		return firstFragment;
	}

	public SherlockFragment getSecondFragment() {
		return secondFragment;
	}

	public EnhancedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Overrides the false initializer, so pagers built from layouts start with swiping on.
		swipeEnabled = true;

		firstFragment = new SherlockFragment();
		secondFragment = new SherlockFragment();
	}

	public void setScrollDuration(int duration) {
		this.scrollDuration = duration;
		Field scroller;
		try {
			// replace the pager's private scroller with one of fixed duration
			scroller = ViewPager.class.getDeclaredField("mScroller");
			scroller.setAccessible(true);
			Interpolator interpolator = new LinearInterpolator();
			FixedDurationScroller scroll = new FixedDurationScroller(getContext(), interpolator, duration);
			// The new scroller takes effect only if the private field exists. On any reflection
			// failure caught below, the error is logged and the pager keeps its default scroller.
			scroller.set(this, scroll);
		} catch (NoSuchFieldException e) {
			Log.e("jk", "Internal error");
		} catch (IllegalArgumentException e) {
			Log.e("jk", "Internal error");
		} catch (IllegalAccessException e) {
			Log.e("jk", "Internal error");
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (swipeEnabled)
			return super.onInterceptTouchEvent(event);

		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (swipeEnabled)
			return super.onTouchEvent(event);

		return false;
	}
}
