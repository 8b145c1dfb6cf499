/*
 * A button that is always drawn bold. Its text colour follows its enabled state: the foreground
 * colour when enabled and the disabled-button colour otherwise.
 */
package com.valrolor.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.valrolor.connect4.R;

public class PacButton extends Button {
	
	
	public PacButton(Context context) {
		super(context);
		setTypeface(null, Typeface.BOLD);
		
	}
	
	public PacButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(null, Typeface.BOLD);
		
	}
	
	
	
	@Override
	public void setEnabled(boolean enabled) {
		
		// The super call comes first, so the view's own enabled state is updated before it is
		// recoloured.
		super.setEnabled(enabled);
		
		int enabledTextColor = getResources().getColor( R.color.foreground );
		int disabledTextColor = getResources().getColor(R.color.button_disabled);
		setTextColor(enabled ? enabledTextColor : disabledTextColor);
	}

	

	
}
