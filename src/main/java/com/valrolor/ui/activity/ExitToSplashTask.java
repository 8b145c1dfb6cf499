/*
 * Restarts the app at the splash screen with an EXIT extra set to true, discarding the existing
 * activity stack.
 */
package com.valrolor.ui.activity;

import android.content.Intent;

class ExitToSplashTask implements Runnable {

	final ExitToSplashListener splashListener;

	ExitToSplashTask(ExitToSplashListener exitToSplashListener) {
		this.splashListener = exitToSplashListener;
	}

	@Override
	public void run() {
		
		// Checks whichever activity is current, not the login one, and does nothing if that
		// activity is finishing.
		if (!splashListener.loginActivity.pacContext.getCurrentActivity().isFinishing()) {
			Intent exitIntent = new Intent(splashListener.loginActivity.getApplicationContext(),
					SplashScreenActivity.class);
			exitIntent
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
			exitIntent.putExtra("EXIT", true);
			splashListener.loginActivity.startActivity(exitIntent);
		}

	}

}
