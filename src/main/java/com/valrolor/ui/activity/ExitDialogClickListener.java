/*
 * Dialog button handler for the splash screen that opens the page for the current game, closes the
 * dialog and then ends the process.
 */
package com.valrolor.ui.activity;

import android.content.DialogInterface;

import com.valrolor.commonpac.enums.Game;
import com.valrolor.prefs.SessionSettings;

class ExitDialogClickListener implements DialogInterface.OnClickListener {

	/** ExitDialogClickListener - activity */
	final SplashScreenActivity activity;

	ExitDialogClickListener(final SplashScreenActivity p_activity) {
		super();
		activity = p_activity;
	}

	@Override
	public void onClick(final DialogInterface p_dialog, final int p_which) {
		final Game gt = SessionSettings.getCurrentGame();
		activity.openGamePage(gt);
		p_dialog.dismiss();
		// System.exit(0) stops the whole process right after the dismiss. Which button was pressed
		// is never checked.
		System.exit(0);
	}
}
