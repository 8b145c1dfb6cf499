/*
 * Forwards the connection result flag to the register activity on the calling thread, without
 * posting it.
 */
package com.valrolor.ui.activity;

import com.valrolor.client.ConnectionCallback;

class RegisterStatusListener implements ConnectionCallback {

	final RegisterActivity activity;

	RegisterStatusListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success) {
		activity.onConnectionResult(success);

	}
}
