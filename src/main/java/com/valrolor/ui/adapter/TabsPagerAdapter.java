/*
 * A pager adapter backed by a fixed array of fragments. The page count is the array length and
 * page i is fragments[i], so indexes run from 0 to length minus one.
 */
package com.valrolor.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TabsPagerAdapter extends FragmentPagerAdapter {
	Fragment[] fragments;

	public TabsPagerAdapter(FragmentManager fm, Fragment[] fragments) {
		super(fm);
		this.fragments = fragments;
	}
	
	@Override
	public int getCount() {
		return fragments.length;
	}

	@Override
	public Fragment getItem(int index) {
		return fragments[index];
	}
}
