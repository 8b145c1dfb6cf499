/*
 * Runs on each PeopleRefreshTimer tick and asks the TalkController for a people refresh unless the
 * timer's paused flag is set.
 */
package com.valrolor.codec;

import com.valrolor.client.chat.TalkController;

class PeopleRefreshTask implements Runnable {
	final PeopleRefreshTimer owner;
	private TalkController target;

	public PeopleRefreshTask(PeopleRefreshTimer owner, TalkController target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public void run() {
		if (!this.owner.paused){
			target.refreshPeople();
		}
	}
}
