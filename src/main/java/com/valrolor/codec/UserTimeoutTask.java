/*
 * Runs when a UserTimeout expires: logs the current stack trace and the user's name. Unless the
 * owner's loggingOut flag is set, it then logs the user out, sets the flag and calls the session
 * handler.
 */
package com.valrolor.codec;

import com.zendenex.util.Debug;
import com.valrolor.commonpac.beans.User;

import java.io.IOException;

public class UserTimeoutTask implements Runnable {
	final UserTimeout owner;

	public UserTimeoutTask(UserTimeout owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Logged at error level every time the countdown expires.
		this.owner.log.error("STACK TRACE: " + Debug.currentStackTrace());

		User user;

		try {
			user = owner.session.getUser();
			this.owner.log.error("The user timeout has expired. Logging out " + user.getUname());

			// The flag is set only after logOut returns, so an IOException leaves it false and the
			// catch below still calls the session handler.
			if (!this.owner.loggingOut) {
				owner.session.getPlayerManager().logOut(user);
				this.owner.loggingOut = true;
				owner.session.getPlayerManager().getSessionHandler().handle();
			}
		} catch (IOException e) {
			e.printStackTrace();
			// the log-out could not be sent: the session has timed out all the same
			owner.session.getPlayerManager().getSessionHandler().handle();
		}
	}
}
