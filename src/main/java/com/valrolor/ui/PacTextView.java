/*
 * A TextView whose text colour follows its enabled state. Each setEnabled call switches it between
 * the foreground colour and gray, and the typeface is left unchanged.
 */
package com.valrolor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valrolor.connect4.R;

public class PacTextView extends TextView {
	
	public PacTextView(Context context) {
		super(context);
	}
	
	public PacTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	
	
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		
		int enabledTextColor = getResources().getColor(R.color.foreground);
		int disabledTextColor = getResources().getColor(R.color.Gray);
		setTextColor(enabled ? enabledTextColor : disabledTextColor);
	}

	

	
}
