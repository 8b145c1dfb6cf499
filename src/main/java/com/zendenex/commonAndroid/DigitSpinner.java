/*
 * Shows one digit and, on touch down, opens a drop-down list of the choices below itself. A row
 * click or the popup's dismissal sends the chosen position back through setDigit. The current
 * value lives in curDigit, is written to the shown text only when it changes, and is saved and
 * restored through BundledSavedState under the "curDigit" key. The choice labels come from the
 * digits array, which defaults to "0" through "9" and can be replaced with setDigits.
 */
package com.zendenex.commonAndroid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenex.util.MathUtil;

public class DigitSpinner extends RelativeLayout {

	protected TextView digitView;
	/**
	 * Shown value, 0 to 9. It is -1 only briefly during init, so the first setDigit(0) differs
	 * from it and sets the text.
	 */
	protected int curDigit;
	protected Context context;

	private String[] digits;

	/**
	 * Builds a fresh adapter from the current digits array each time the popup opens, so labels
	 * set later with setDigits show up in the next popup.
	 */
	private ArrayAdapter<String> createAdapter() {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, LayoutIds.digit_item);

		for (String digit : digits) {
			adapter.add(digit);
		}

		return adapter;
	}

	public DigitSpinner(Context context) {
		super(context);
		init(context);
	}

	public DigitSpinner(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DigitSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public int getCurDigit() {
		return curDigit;
	}

	public void setTextColor(int color) {
		digitView.setTextColor(color);
	}

	protected void init(Context context) {
		this.context = context;
		digitView = (TextView) inflate(context, LayoutIds.digit_item, null);
		setGravity(Gravity.CENTER);
		addView(digitView);
		requestLayout();

		digits = new String[10];
		for (int i = 0; i < 10; i++) {
			String digitString = Integer.toString(i);
			digits[i] = digitString;
		}
		curDigit = -1;
		setDigit(0);
	}

	public void setDigits(String[] digits) {
		this.digits = digits;
	}

	/**
	 * Treats newDigit as an index into digits and stores the number its label parses to. For
	 * example, with labels "9" through "0", index 2 stores 7. An index outside 0 to 9, or a label
	 * that parses outside 0 to 9, leaves everything unchanged, and a label that is not a number
	 * makes parseInt throw.
	 */
	public void setDigit(int newDigit) {
		if (MathUtil.isInRange(0, newDigit, 9)) {
			int digitNum = Integer.parseInt(digits[newDigit]);
			if (digitNum != curDigit && digitNum >= 0 && digitNum < 10) {
				curDigit = digitNum;
				digitView.setText(Integer.toString(this.curDigit));
			}
		}
	}
	
	/**
	 * Sets the value directly, bypassing the digits labels. Unchanged or out-of-range values are
	 * ignored.
	 */
	public void setCurDigit(int digit) {
		if (digit != curDigit && digit >= 0 && digit < 10) {
			this.curDigit = digit;
			digitView.setText(Integer.toString(this.curDigit));
		}
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// let the parent classes restore their state
		BundledSavedState ss = (BundledSavedState) state;
		// The parent is given superState, not the wrapper, because the parent expects the object
		// it saved itself.
		super.onRestoreInstanceState(ss.superState);

		// begin custom code
		Bundle bundle = ss.bundle;
		// Falls back to 0 when the key is missing.
		setDigit(bundle.getInt("curDigit", 0));

		// end
	}

	@Override
	public Parcelable onSaveInstanceState() {
		// begin custom code
		Bundle bundle = new Bundle();
		bundle.putInt("curDigit", curDigit);
		// end

		// begin boilerplate code that allows parent classes to save state
		Parcelable superState = super.onSaveInstanceState();

		return new BundledSavedState(superState, bundle);
		// end
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN opens a popup. Returning true for every action keeps the rest of the
		// gesture coming to this view.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				ListView listView = new ListView(context);

				ArrayAdapter<String> digitAdapter = createAdapter();

				listView.setAdapter(digitAdapter);
				listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				// Scrolls the list so the current digit's row is at the top.
				listView.setSelection(curDigit);
				listView.setBackgroundDrawable(digitView.getBackground());

				PopupWindow popupWindow = new PopupWindow(listView);
				popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(192,0,0,0)));

				listView.setOnItemClickListener(new DigitItemClickListener(this, popupWindow));
				popupWindow.setWidth(digitView.getWidth());
				// Sized to about five rows of the digit_item layout, which both the shown digit
				// and the list rows use.
				popupWindow.setHeight(digitView.getHeight() * 5);
				// Making the popup focusable lets it take touches and key presses, so a back press
				// or an outside touch can dismiss it.
				popupWindow.setFocusable(true);
				popupWindow.setOnDismissListener(new DigitDismissListener(this, listView));
				popupWindow.showAsDropDown(this);
				break;
			}
		}
		return true;
	}
}
