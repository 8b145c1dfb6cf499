/*
 * Screen of buttons for sending feedback, rating the game and following it on social sites and the
 * web. setupButtons attaches one listener per button, each given this activity; the public boolean
 * methods open the matching target through an intent or a UiUtils helper and all return true. A
 * recreated instance only calls ErrorReporter.handleRestart and builds no layout.
 */
package com.valrolor.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.valrolor.ErrorReporter;
import com.valrolor.connect4.R;
import com.valrolor.ui2.UiUtils;

public class InteractWithUsActivity extends BaseActivity {
	private final String TAG = getClass().getSimpleName();

	private void setupButtons() {
		Button feedBack = (Button) findViewById(R.id.feedBack);
		feedBack.setOnClickListener(new FeedbackClickListener(this));
		Button rateUs = (Button) findViewById(R.id.rateUs);
		rateUs.setOnClickListener(new RateUsClickListener(this));
		Button followUsOnTwitter = (Button) findViewById(R.id.followUsOnTwitter);
		followUsOnTwitter.setOnClickListener(new TwitterClickListener(this));
		Button likeUs = (Button) findViewById(R.id.likeUs);
		likeUs.setOnClickListener(new FacebookClickListener(this));
		Button googlePlus = (Button) findViewById(R.id.googlePlus);
		googlePlus.setOnClickListener(new GooglePlusClickListener(this));
		Button website = (Button) findViewById(R.id.webSite);
		website.setOnClickListener(new WebsiteClickListener(this));

	}

	public boolean sendFeedback() {
		// ACTION_SEND with text/plain lets mail and messaging apps answer; EXTRA_EMAIL must be a
		// String array, and createChooser makes the user pick an app each time.
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
		i.putExtra(Intent.EXTRA_SUBJECT, "FEEDBACK_SUBJECT");
		i.putExtra(Intent.EXTRA_TEXT, "");
		startActivity(Intent.createChooser(i, ""));
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (null != savedInstanceState) {
			// the activity got recreated
			ErrorReporter.handleRestart(this);
		} else {
			setContentView(R.layout.activity_interact_with_us);
			setupActionBar();
			setupButtons();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuItem playItem = menu.findItem(R.id.play);
		MenuItem aboutItem = menu.findItem(R.id.actionAbout);
		MenuItem interactWithUsItem = menu.findItem(R.id.interactWithUs);
		// findItem is not null-checked here, so both play and interactWithUs must exist in the
		// menu the base class builds.
		playItem.setVisible(false);
		interactWithUsItem.setVisible(false);
		return true;
	}

	public boolean rateUs() {
		// The store page comes from the current game, so it follows whichever game pacContext
		// holds.
		String path = pacContext.getGame().getGooglePlayUrl();
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(path)));

		return true;
	}

	/**
	 * Opens our website in the browser.
	 * 
	 * @return always true
	 */
	public boolean openWebsite() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://website.example")));
		return true;
	}

	public boolean openTwitter() {
		UiUtils.openUrl(this, "https://twitter.com/exampleapp");
		return true;
	}

	public boolean openGooglePlus() {
		UiUtils.viewUrl(this, "https://plus.google.com/000000000000000000000/posts");
		return true;
	}

	public boolean openFacebook() {
		// Both a web address and an app URI are passed so the helper can choose between the app
		// and the browser.
		UiUtils.openFacebookOrBrowser(this, "https://www.facebook.com/exampleapp", "fb://profile/000000000000000");
		return true;
	}
}
