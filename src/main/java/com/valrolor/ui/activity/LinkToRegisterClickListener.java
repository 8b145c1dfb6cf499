/*
 * Click listener on the login screen that closes it and starts the registration screen, with the
 * intent built from the application context.
 */
package com.valrolor.ui.activity;

import android.content.Intent;
import android.view.View;

class LinkToRegisterClickListener implements View.OnClickListener {

	final LoginActivity loginActivity;

	LinkToRegisterClickListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void onClick(View v) {
		Intent registerIntent = new Intent(
				loginActivity.getApplicationContext(),
				RegisterActivity.class);
		// finish only marks the screen to close, so startActivity on the next line still runs from
		// it.
		loginActivity.finish();
		loginActivity.startActivity(registerIntent);
	}
}
