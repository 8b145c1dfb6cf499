package com.valrolor.ui.activity;

import com.valrolor.client.ResponseHandler;

/**
 * Accepts responses and discards them all, whatever their arguments.
 */
class RoomIgnoredMessageListener implements ResponseHandler {

	/** RoomIgnoredMessageListener - activity */
	final ChatRoomActivity activity;

	RoomIgnoredMessageListener(final ChatRoomActivity p_activity) {
		super();
		activity = p_activity;
	}

	@Override
	public void handle(final Object... message) {
		// Do nothing: the room shows its messages, not who comes and goes
	}
}
