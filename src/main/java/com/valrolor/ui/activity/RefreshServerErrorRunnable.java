/*
 * Retries the all-rooms refresh after a server error. If the request cannot be sent, it shows the
 * can't-connect and server-down texts together in one dialog.
 */
package com.valrolor.ui.activity;

import com.valrolor.connect4.R;
import com.valrolor.ui2.UiUtils;

import java.io.IOException;

class RefreshServerErrorRunnable implements Runnable {

	/** RefreshServerErrorRunnable - owner */
	final RefreshServerErrorListener owner;

	RefreshServerErrorRunnable(final RefreshServerErrorListener p_owner) {
		super();
		owner = p_owner;
	}

	@Override
	public void run() {
		try {
			owner.activity.chatClient.refreshAllRooms();
		} catch (IOException e) {
			String txt = owner.activity.getString(R.string.serverDown);
			// The can't-connect text comes first, with the server-down text on the next line.
			txt = owner.activity.getString(R.string.appCantConnect) + "\n" + txt;
			UiUtils.showOkDialogLater(owner.activity, txt);
		}
	}
}
