/*
 * Tells the user that the login name is unknown and moves focus to the login field so it can be
 * corrected.
 */
package com.valrolor.ui.activity;

import android.widget.EditText;

import com.valrolor.connect4.R;
import com.valrolor.ui2.UiUtils;

class UnknownUserTask implements Runnable {

	final UnknownUserListener listener;

	UnknownUserTask(UnknownUserListener unknownUserListener) {
		this.listener = unknownUserListener;
	}

	@Override
	public void run() {
		String info = listener.loginActivity.getString(R.string.unknowUserName);
		UiUtils.showOkDialogLater(listener.loginActivity,
				info);

		// The login view is looked up on each run and must exist in the login layout.
		EditText loginField = (EditText) listener.loginActivity
				.findViewById(R.id.login);
		loginField.requestFocus();

	}
}
