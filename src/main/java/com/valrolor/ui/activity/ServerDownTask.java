/*
 * Shows an OK dialog with an icon saying the app cannot connect, with the server-down title added
 * on its own line.
 */
package com.valrolor.ui.activity;

import com.valrolor.connect4.R;
import com.valrolor.ui2.UiUtils;

class ServerDownTask implements Runnable {

	final BaseActivity activity;

	ServerDownTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String title = activity.getString(R.string.serverDown);
		String info = activity.getString(R.string.appCantConnect);
		UiUtils.showOkDialogWithIconLater(activity, info + "\n" + title, null);
	}
}
