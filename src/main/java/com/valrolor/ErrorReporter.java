package com.valrolor;

import android.widget.EditText;

import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.enums.Command;
import com.valrolor.connect4.R;
import com.valrolor.ui.activity.BaseActivity;
import com.valrolor.ui.activity.ChooseModuleActivity;
import com.valrolor.ui.activity.LoginActivity;
import com.valrolor.ui2.UiUtils;

/**
 * Reports the commands that could not reach the server, and leads the user
 * on from the login screen.
 */
public class ErrorReporter {

	private static final org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(ErrorReporter.class);

	/**
	 * A command could not be sent: the screen in front tells the user that
	 * the server can't be reached.
	 */
	public static void report(Exception e, Command cmd, AndroidPacContext ctx) {
		log.error("Could not send " + cmd + ": " + e);
		// The failed command goes to the context's command handler. The exception itself is only
		// logged.
		ctx.getClient().getCommandHandler().onCommand(cmd);
	}

	/**
	 * Logged in, or going on offline: the module screen opens over the login
	 * screen, which stays under it and shows the session time-out.
	 */
	public static void proceed(BaseActivity activity) {
		UiUtils.openActivity(activity, ChooseModuleActivity.class);
	}

	/**
	 * The login screen opens again while the app still holds a user (after a
	 * registration or a session time-out): that user logs in anew, its name
	 * and password filled in.
	 */
	public static void handleExistingUser(LoginActivity activity) {
		AndroidPacContext ctx = (AndroidPacContext) activity.getApplicationContext();
		// Needs a current user. With none, the next line throws a NullPointerException.
		User user = ctx.getCurrentUser();
		((EditText) activity.findViewById(R.id.login)).setText(user.getUname());
		((EditText) activity.findViewById(R.id.password)).setText(user.getPwd());
	}

	/**
	 * The screen was re-created after its process died: the session is new
	 * and nobody is logged in, so the user logs in again.
	 */
	public static void handleRestart(BaseActivity activity) {
		// The login screen opens first and only then is this one finished, so the task still has a
		// screen in front.
		UiUtils.openActivity(activity, LoginActivity.class);
		activity.finish();
	}
}
