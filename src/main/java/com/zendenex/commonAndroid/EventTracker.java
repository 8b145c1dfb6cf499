package com.zendenex.commonAndroid;

import android.content.Context;

/**
 * Keeps track of what the user does. There is no analytics service here: each
 * event goes to the log.
 */
public class EventTracker {

	private static EventTracker instance;

	private final org.apache.a.l log = org.apache.a.l.a(EventTracker.class);

	public static EventTracker getInstance(Context context) {
		if (instance == null) {
			instance = new EventTracker();
		}
		return instance;
	}

	public void trackEvent(String event) {
		log.d("Event: " + event);
	}
}
