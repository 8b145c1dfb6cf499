/*
 * Shows the people list, the private chats and a profile as fragments in a pager, and connects the
 * talk controller's listeners and the people adapter to this activity. The pages array puts the
 * pager's own two fragments at both ends, so the three real pages sit at indexes 1 to 3, which the
 * constants name. TalkPageChangeListener is given this activity: the second-page hook resumes the
 * controller's refresh and the third and fourth stop it. onUserClicked asks the controller for a
 * chat, and refreshChats moves the pager to the chat page.
 */
package com.valrolor.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ListAdapter;

import com.zendenex.commonAndroid.EnhancedViewPager;
import com.zendenex.commonAndroid.SoundPlayer;
import com.valrolor.ErrorReporter;
import com.valrolor.client.chat.TalkController;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.enums.Command;
import com.valrolor.connect4.R;
import com.valrolor.ui.adapter.TabsPagerAdapter;
import com.valrolor.ui.adapter.TalkAdapter;
import com.valrolor.ui.fragment.talk.TalkChatFragment;
import com.valrolor.ui.fragment.talk.TalkPeopleFragment;
import com.valrolor.ui.fragment.talk.TalkProfileFragment;

import java.io.IOException;

/** The Meet module: the people list, the private chats and a profile, pages 1 to 3 of a looping pager. */
public class TalkActivity extends BaseActivity {
	/**
	 * Indexes into the pages array built in onCreate, where 0 and 4 hold the pager's first and
	 * second fragments.
	 */
	static final int PEOPLE_PAGE = 1;
	static final int CHAT_PAGE = 2;
	static final int PROFILE_PAGE = 3;

	EnhancedViewPager pager;

	private TalkController talkController;
	private TalkAdapter peopleAdapter;
	private TalkChatFragment chatView;
	private TalkProfileFragment profileFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_talk);
		setupActionBar();
		talkController = pacContext.getTalkController();
		talkController.setAddPeopleListener(new TalkNoOpMessageListener(this));
		talkController.setPeopleInListener(new TalkIgnoredMessageListener(this));
		peopleAdapter = new TalkAdapter(this, pacContext, TalkController.getPeopleModel(), R.layout.item_talk);

		chatView = new TalkChatFragment();
		profileFragment = new TalkProfileFragment();
		pager = (EnhancedViewPager) findViewById(R.id.talkPager);
		Fragment[] pages = { pager.getFirstFragment(), new TalkPeopleFragment(), chatView, profileFragment,
				pager.getSecondFragment() };
		pager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager(), pages));
		// A limit of 5, the whole array, keeps every page's fragment alive, so chatView and
		// profileFragment stay the fragments the pager shows.
		pager.setOffscreenPageLimit(pages.length);
		pager.setOnPageChangeListener(new TalkPageChangeListener(this));
		// Starts on the people list rather than on the filler fragment at index 0.
		pager.setCurrentItem(PEOPLE_PAGE);
	}

	public ListAdapter getPeopleAdapter() {
		return peopleAdapter;
	}

	public TalkChatFragment getChatView() {
		return chatView;
	}

	public TalkProfileFragment getProfileFragment() {
		return profileFragment;
	}

	/** Leaves the profile shown before: the profile page is filled with the next user. */
	public void closeProfile() {
		pager.setCurrentItem(PROFILE_PAGE);
	}

	public Drawable getMaleIcon() {
		return getResources().getDrawable(R.drawable.ic_male);
	}

	public Drawable getFemaleIcon() {
		return getResources().getDrawable(R.drawable.ic_female);
	}

	public Drawable getManPhoto() {
		return getMaleIcon();
	}

	public Drawable getWomanPhoto() {
		return getFemaleIcon();
	}

	/** Opens a private chat with the user; its tab comes with the server's answer (refreshChats). */
	public void onUserClicked(User user) {
		try {
			talkController.createIm(user);
		} catch (IOException e) {
			// A failed request is reported, not thrown, and the pager stays where it is.
			ErrorReporter.report(e, Command.CREATE_IM, pacContext);
		}
	}

	public void refreshChats() {
		pager.setCurrentItem(CHAT_PAGE);
	}

	public boolean isNoUserSelected() {
		return talkController.getChats().getSelected() == null;
	}

	public void playSound(String name) {
		SoundPlayer.getInstance(this).playSound(name);
	}

	void onSecondPageSelected() {
		talkController.resumeRefresh();
	}

	void onThirdPageSelected() {
		talkController.stopRefresh();
	}

	void onFourthPageSelected() {
		talkController.stopRefresh();
	}
}
