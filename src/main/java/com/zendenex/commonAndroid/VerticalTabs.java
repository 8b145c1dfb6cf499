/*
 * A vertical column of button tabs that the caller fills with addTab and highlights with
 * selectTab. Colors, text size and the click listener are read when a tab is created, so they must
 * be set before addTab to apply to that tab. Selecting a tab first resets every tab to the tab
 * color, then paints the chosen one with the selected color. Tabs are kept in a list in the order
 * they were added, so list indexes match the child view order.
 */
package com.zendenex.commonAndroid;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zendenex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class VerticalTabs extends LinearLayout {
	protected Context context;
	private List<TabView> tabButtons;

	private int backgroundColor;
	private int tabColor;
	private int selectedColor;
	private int tabTextColor;
	private float tabTextSize;
	/**
	 * Index last passed to selectTab. It stays null until a tab is selected.
	 */
	private Integer selectedIndex;

	/**
	 * Tab labels are cut to their first 8 characters, so "Settings1" becomes "Settings".
	 */
	private final int maxLabelLength = 8;

	private OnClickListener tabClickListener;

	private TabView createTabButton(String label) {
		TabView button = new TabView(this, getContext());
		LayoutParams lp = LayoutUtils.createWeightedLayoutParams("M", "W", 0);
		lp.setMargins(0, 1, 0, 0);
		button.setLayoutParams(lp);

		// A blank or null label comes back unchanged rather than as an empty string.
		String buttonText = StringUtils.truncateOrEmpty(label, maxLabelLength);

		button.setGravity(Gravity.CENTER_VERTICAL);
		button.setTextSize(tabTextSize);
		button.setText(buttonText);

		button.setBackgroundColor(tabColor);
		button.setTextColor(tabTextColor);
		button.setOnClickListener(tabClickListener);
		return button;
	}

	private void resetTabColors() {
		for (Button button : tabButtons) {
			button.setBackgroundColor(tabColor);
		}
	}

	public int getTabCount() {
		return tabButtons.size();
	}

	public int indexOfTab(TabView tab) {
		return tabButtons.indexOf(tab);
	}

	public void setTabTextSize(float size) {
		this.tabTextSize = size;
	}

	/**
	 * Removes the tab from the child views and the list together, so indexes stay aligned. On an
	 * empty list it does nothing, and an index past the end makes get throw.
	 */
	public void removeTab(int tabIndex) {
		if (!tabButtons.isEmpty()) {
			Log.e("", "tabButtons.size(): " + tabButtons.size() + " tabIndex: " + tabIndex);
			
			Button button = tabButtons.get(tabIndex);
			this.removeView(button);
			tabButtons.remove(button);
			
			this.invalidate();
		}
	}

	public VerticalTabs(Context context) {
		this(context, null);
	}

	public VerticalTabs(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		this.setOrientation(LinearLayout.VERTICAL);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		this.setLayoutParams(lp);
		lp.setMargins(0, 0, 0, 0);

		setBackgroundColor(backgroundColor);

		tabButtons = new ArrayList<TabView>();

	}

	public void setOnTabClickListener(OnClickListener onTabClickListener) {
		this.tabClickListener = onTabClickListener;
	}

	public void addTab(String tabLabel) {
		TabView tabButton = createTabButton(tabLabel);

		tabButtons.add(tabButton);
		this.addView(tabButton);
		this.invalidate();
	}

	public void selectTab(int tabNum) {
		// The reset runs first, so only one tab shows the selected color. tabNum must be a valid
		// index.
		this.resetTabColors();
		tabButtons.get(tabNum).setBackgroundColor(this.selectedColor);
		this.selectedIndex = tabNum;
	}

	public void setSelectedColor(int color) {
		this.selectedColor = color;
	}

	public void setTabColor(int color) {
		this.tabColor = color;
	}

	public void setTabTextColor(int color) {
		this.tabTextColor = color;
	}

	// only stores the color; the view's own background is left unchanged
	@Override
	public void setBackgroundColor(int color) {
		this.backgroundColor = color;
	}

}
