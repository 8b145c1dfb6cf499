/*
 * Runnable that moves the splash screen on by calling continueAfterSplash on its activity.
 */
package com.valrolor.ui.activity;

class SplashScreenRunnable implements Runnable {

	/** SplashScreenRunnable - activity */
	final SplashScreenActivity activity;

	SplashScreenRunnable(final SplashScreenActivity p_activity) {
		super();
		activity = p_activity;
	}

	@Override
	public void run() {
		activity.continueAfterSplash();
	}
}
