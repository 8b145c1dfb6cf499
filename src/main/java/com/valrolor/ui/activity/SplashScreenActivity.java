package com.valrolor.ui.activity;

import android.os.Bundle;
import android.os.Handler;

import com.valrolor.client.GameSession;
import com.valrolor.connect4.R;
import com.valrolor.ui2.UiUtils;

/**
 * The launcher: it sets up the game context and its session, then leads to
 * the login screen. Started with the EXIT extra, it closes the app.
 */
public class SplashScreenActivity extends BaseActivity {

	private static final long SPLASH_DELAY = 2000L;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Checked before any layout, so an EXIT start closes at once with nothing shown.
		if (getIntent().getBooleanExtra("EXIT", false)) {
			finish();
			return;
		}
		setContentView(R.layout.activity_splash);
		// The context and session are built only on first creation. A recreated splash keeps those
		// already in pacContext.
		if (savedInstanceState == null) {
			initPacContext(pacContext, null);
			gameSession = new GameSession(pacContext.getClient());
			pacContext.setGameSession(gameSession);
		}
		// 2000 ms is a 2 s pause. The Handler is created on the UI thread, so the runnable runs
		// there.
		new Handler().postDelayed(new SplashScreenRunnable(this), SPLASH_DELAY);
	}

	void continueAfterSplash() {
		UiUtils.openActivity(this, LoginActivity.class);
		// Finishing keeps the splash off the back stack, so Back doesn't return to it.
		finish();
	}
}
