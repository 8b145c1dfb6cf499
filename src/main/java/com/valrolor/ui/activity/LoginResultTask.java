/*
 * Handles the login result on the UI thread: a null user means bad credentials and shows a toast,
 * otherwise the activity shows an ad or continues.
 */
package com.valrolor.ui.activity;

import com.valrolor.commonpac.beans.User;
import com.valrolor.connect4.R;
import com.valrolor.ui2.ToastUtils;

class LoginResultTask implements Runnable {

	final LoginResultListener listener;
	final Object[] args;

	LoginResultTask(LoginResultListener loginResultListener, Object[] args) {
		this.listener = loginResultListener;
		this.args = args;
	}

	@Override
	public void run() {

		// args[0] must exist and be a User; an empty array throws here.
		User user = (User) args[0];
		if (user == null) {

			ToastUtils
					.makeToast(
							listener.loginActivity,
							listener.loginActivity.getString(R.string.wrongloginOrPwd),
							null);
		} else {
			listener.loginActivity.showAdOrContinue();
		}

	}

}
