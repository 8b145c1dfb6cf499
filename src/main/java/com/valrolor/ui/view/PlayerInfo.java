/*
 * Compound view showing one player's name, level, chat indicator and chronometer, built by
 * inflating a layout and adding it as the single child. The name, the level and three text colors
 * come from XML styled attributes at construction. The countdown timer is created then too, but it
 * is only bound to the chronometer TextView inside setEnabled, so that call links the timer to its
 * label. setEnabled also switches every text view between the active and inactive colors.
 */
package com.valrolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrolor.connect4.R;
import com.valrolor.ui.CountdownTextTimer;

public class PlayerInfo extends LinearLayout {
	/** The blink animation duration. */
	private final int animationDuration = 450;
	private CountdownTextTimer countdownTimer;
	private int accentColor;
	private int inactiveColor;
	private int activeColor;
	private View layout;
	private TextView playerNameView;
	private TextView levelView;
	private TextView chatIndicatorView;
	private TextView chronometerView;

	public PlayerInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
	}

	private void readAttributes(AttributeSet attrs) {
		TypedArray values = getContext().obtainStyledAttributes(attrs, R.styleable.PlayerInfo);
		String playerName = values.getString(R.styleable.PlayerInfo_playerName);
		String level = values.getString(R.styleable.PlayerInfo_level);
		// When an attribute is absent, the plain int fallbacks 3, 4 and 5 are used as colors.
		inactiveColor = values.getInt(R.styleable.PlayerInfo_inactiveColor, 3);
		accentColor = values.getInt(R.styleable.PlayerInfo_accentColor, 4);
		activeColor = values.getInt(R.styleable.PlayerInfo_activeColor, 5);
		// The TypedArray is recycled right after the reads, so it must not be touched past this
		// point.
		values.recycle();
		countdownTimer = new CountdownTextTimer(60000, 1000);
		// Inflated with no parent and then attached by addView, so the inflated root becomes this
		// layout's child.
		layout = inflate(getContext(), R.layout.view_player_info, null);
		playerNameView = (TextView) layout.findViewById(R.id.player);
		levelView = (TextView) layout.findViewById(R.id.level);
		chatIndicatorView = (TextView) layout.findViewById(R.id.chatIndicator);
		// Both texts start in the active color until setEnabled first runs.
		playerNameView.setTextColor(activeColor);
		levelView.setTextColor(activeColor);
		playerNameView.setText(playerName);
		levelView.setText(level);
		addView(layout);
	}

	public CountdownTextTimer getTimer() {
		return countdownTimer;
	}

	public void setPlayerName(String name) {
		TextView nameView = (TextView) layout.findViewById(R.id.player);
		nameView.setText(name);
	}

	public TextView getPlayerView() {
		return (TextView) layout.findViewById(R.id.player);
	}

	public void setLevelText(String value) {
		TextView levelTextView = (TextView) layout.findViewById(R.id.level);
		levelTextView.setText(value);
	}

	public TextView getLevelView() {
		return (TextView) layout.findViewById(R.id.level);
	}

	public TextView getChatIndicator() {
		return (TextView) layout.findViewById(R.id.chatIndicator);
	}

	public void startTimer() {
		countdownTimer.start();
	}

	public void stopTimer() {
		countdownTimer.cancel();
	}

	public void startBlink() {
		// One animation instance is shared by both text views, fading from transparent to opaque
		// over 450 ms and reversing without end until stopBlink clears it.
		Animation animation = new AlphaAnimation(0, 1);
		animation.setDuration(animationDuration);
		animation.setStartOffset(0);
		animation.setRepeatMode(Animation.REVERSE);
		animation.setRepeatCount(Animation.INFINITE);
		TextView playerText = getPlayerView();
		TextView levelText = getLevelView();
		playerText.startAnimation(animation);
		levelText.startAnimation(animation);
	}

	public void stopBlink() {
		TextView playerText = getPlayerView();
		TextView levelText = getLevelView();
		playerText.clearAnimation();
		levelText.clearAnimation();
	}

	@Override
	public void setEnabled(boolean enabled) {
		// The chronometer is looked up here rather than at construction, so chronometerView stays
		// null until setEnabled is first called.
		chronometerView = (TextView) layout.findViewById(R.id.chronometer);
		countdownTimer.setLabel(chronometerView);
		playerNameView.setEnabled(enabled);
		levelView.setEnabled(enabled);
		chronometerView.setEnabled(enabled);
		int color = enabled ? activeColor : inactiveColor;
		playerNameView.setTextColor(color);
		levelView.setTextColor(color);
		chatIndicatorView.setTextColor(color);
		chronometerView.setTextColor(color);
	}
}
