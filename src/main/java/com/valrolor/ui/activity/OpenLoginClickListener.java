/*
 * Replaces the registration screen with the login screen: finishes the register activity, then
 * starts login through the application context.
 */
package com.valrolor.ui.activity;

import android.content.Intent;
import android.view.View;

class OpenLoginClickListener implements View.OnClickListener {

	final RegisterActivity registerActivity;

	OpenLoginClickListener(RegisterActivity registerActivity) {
		this.registerActivity = registerActivity;
	}

	@Override
	public void onClick(View v) {

		Intent loginIntent = new Intent(
				registerActivity.getApplicationContext(),
				LoginActivity.class);
		// finish only marks the activity to end, so startActivity still works right after it.
		registerActivity.finish();
		registerActivity.startActivity(loginIntent);
	}

}
