/*
 * Click handler for a dialog owned by MessageDialogTask. An accepted click opens the game page for
 * the game stored in SessionSettings and then closes the dialog.
 */
package com.valrolor.ui.activity;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;

import com.valrolor.commonpac.enums.Game;
import com.valrolor.prefs.SessionSettings;
import com.valrolor.ui2.UiUtils;

class DebouncedDialogClickListener implements View.OnClickListener {

	/** MessageDialogTask - owner */
	final MessageDialogTask owner;
	/** DebouncedDialogClickListener - dialog */
	final Dialog dialog;
	/** Time of the last accepted click */
	private long lastClickTime;

	DebouncedDialogClickListener(final MessageDialogTask p_owner, final Dialog p_dialog) {
		super();
		owner = p_owner;
		dialog = p_dialog;
	}

	@Override
	public void onClick(final View p_view) {
		if (!UiUtils.isRecentClick(lastClickTime)) {
			lastClickTime = SystemClock.elapsedRealtime();
			final Game gt = SessionSettings.getCurrentGame();
			owner.activity.openGamePage(gt);
			// The dialog is dismissed only after the page is opened. A click inside the debounce
			// window does neither, so the dialog stays open.
			dialog.dismiss();
		}
	}
}
