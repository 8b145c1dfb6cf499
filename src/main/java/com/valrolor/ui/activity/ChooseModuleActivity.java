/*
 * Home screen offering play, chat and meet modules, each shown as an image and a label.
 * bindModuleButtons gives the image and the label listeners built around one shared ModuleAction,
 * so either view triggers the same module. On a recreated instance onCreate only calls
 * ErrorReporter.handleRestart and sets no layout; on a fresh start it builds the screen and then
 * hides the chat image and label.
 */
package com.valrolor.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.zendenex.commonAndroid.LayoutUtils;
import com.valrolor.ErrorReporter;
import com.valrolor.connect4.R;

public class ChooseModuleActivity extends BaseActivity {
	private final String TAG = getClass().getSimpleName();

	/**
	 * Both listeners hold the same action instance, so the image and the label behave identically.
	 */
	private void bindModuleButtons(ImageButton button, TextView text, ModuleAction action) {
		ModuleButtonClickListener buttonListener = new ModuleButtonClickListener(this, action);
		ModuleTextClickListener textListener = new ModuleTextClickListener(this, action);
		button.setOnClickListener(buttonListener);
		text.setOnClickListener(textListener);
	}

	private void setupModuleButtons() {
		ImageButton gameButton = (ImageButton) findViewById(R.id.playImage);
		ImageButton chatButton = (ImageButton) findViewById(R.id.chatImage);
		ImageButton meetButton = (ImageButton) findViewById(R.id.meetImage);

		TextView gameText = (TextView) findViewById(R.id.gameText);
		TextView chatText = (TextView) findViewById(R.id.chatText);
		TextView meetText = (TextView) findViewById(R.id.meetText);

		bindModuleButtons(gameButton, gameText, new PlayModuleAction(this));
		bindModuleButtons(chatButton, chatText, new ChatModuleAction(this));
		bindModuleButtons(meetButton, meetText, new MeetModuleAction(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (null != savedInstanceState) {
			// the activity got recreated
			ErrorReporter.handleRestart(this);
		} else {
			setContentView(R.layout.activity_choose_module);
			LayoutUtils.disablePermanentMenuKey(this);
			setupModuleButtons();
			getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_bottom_line));
			// The chat entry is bound above and then hidden with GONE, which also removes the
			// space it would take in the layout.
			ImageButton chattIcon = (ImageButton) findViewById(R.id.chatImage);
			TextView textIcon = (TextView) findViewById(R.id.chatText);
			chattIcon.setVisibility(View.GONE);
			textIcon.setVisibility(View.GONE);

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuItem playItem = menu.findItem(R.id.play);
		MenuItem chatItem = menu.findItem(R.id.chat);
		// Each item is null-checked, so a menu without play or chat is left as it is.
		if (playItem != null) {
			playItem.setVisible(false);
		}
		if (chatItem != null) {
			chatItem.setVisible(false);
		}
		return true;
	}
}
