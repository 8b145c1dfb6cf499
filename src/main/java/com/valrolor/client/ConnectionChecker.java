package com.valrolor.client;

/**
 * Goes on with the session's connection when it is open, and connects only
 * when there is none (isDisconnected() is true when the connection is down).
 */
public class ConnectionChecker {

	private final GameContext context;

	public ConnectionChecker(GameContext context) {
		this.context = context;
	}

	/**
	 * Needs a session set in the context. When already connected, the callback gets true at once,
	 * on the caller's thread.
	 */
	public void check(ConnectionCallback callback) {
		GameConnection connection = context.getSession().getConnection();
		if (connection.isDisconnected()) {
			connection.connectAsync(callback);
		} else {
			callback.onResult(true);
		}
	}
}
