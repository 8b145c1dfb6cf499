/*
 * A button whose enabled state also sets its look: every setEnabled call recolours the text and
 * resets the bold face and background colour. startBlinking enables the button and passes it to
 * PlayFragment.startBlinking to animate it. stopBlinking clears that animation and disables the
 * button again.
 */
package com.valrolor.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.valrolor.connect4.R;
import com.valrolor.ui.game.PlayFragment;

public class BlinkingButton extends Button {

	public BlinkingButton(Context context) {
		super(context);
	}

	public BlinkingButton(Context context, AttributeSet atts) {
		super(context, atts);
		
	}
	
	public void startBlinking() {
		setEnabled(true);
		setTextColor(getResources().getColor( R.color.foreground ));
		
		PlayFragment.startBlinking(this, 0.25f, 1000);
		
	}
	
	public void stopBlinking() {
		clearAnimation();
		setEnabled(false);
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		
		super.setEnabled(enabled);
		
		// The disabled colour seen after stopBlinking comes from here, because disabling always
		// goes through this override.
		setTextColor(getResources().getColor(enabled ? R.color.foreground : R.color.button_disabled));
		int backgroundColor = getResources().getColor(R.color.background);
		setTypeface(null, Typeface.BOLD);
		setBackgroundColor(backgroundColor);
		
	}
	
}
