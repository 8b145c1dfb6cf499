/*
 * A count-down timer that writes the remaining whole seconds, followed by " s", into a TextView.
 * setLabel must be called before restart, reset or the first tick, because every text update goes
 * through the label field.
 */
package com.valrolor.ui;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountdownTextTimer extends CountDownTimer {
	
	private TextView label;

	public CountdownTextTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}
	
	public void restart() {
		label.setText(60 + " s");
		start();
	}

	@Override
	public void onFinish() {
		label.setText(0 + " s");
	}
	
	/**
	 * Shows the remaining seconds.
	 */
	@Override
	public void onTick(long millisUntilFinished) {
		
		// Integer division truncates, so 59,999 ms left is shown as "59 s".
		long secondsUntilFinished = millisUntilFinished / 1000L;
		label.setText(secondsUntilFinished + " s");
	}
	
	public void setLabel(TextView label) {
		this.label = label;
	}
	
	public void showText(String text) {
		label.setText(text);
	}
	
	public void stopTimer() {
		cancel();
	}
	
	/**
	 * Cancelling first stops further ticks from overwriting the "60 s" text. The timer is not
	 * started again.
	 */
	public void reset() {
		stopTimer();
		showText(60 + " s");
	}

}
