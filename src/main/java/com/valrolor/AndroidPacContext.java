/*
 * Application object that owns one GameContext, and a ConnectionChecker built on it, for the whole
 * process. Most getters and setters forward to that context, so screens reach the session,
 * dispatchers, game, user and connection settings through here. It also keeps the screen in front,
 * an interstitial counter, a debug flag and a reconnect delay, all held in this object itself.
 * onCreate sends log4j root logging to logcat.
 */
package com.valrolor;

import android.app.Activity;
import android.app.Application;

import com.valrolor.boardgame.GamePlayController;
import com.valrolor.client.AuthDispatcher;
import com.valrolor.client.ConnectionChecker;
import com.valrolor.client.GameContext;
import com.valrolor.client.GameSession;
import com.valrolor.client.RobotGame;
import com.valrolor.client.chat.TalkController;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.enums.Game;

import org.apache.log4j.Logger;

import app.logging.LogcatAppender;

/**
 * The application: it holds the game context that the connection, the
 * dispatchers and every screen share, and the screen in front.
 */
public class AndroidPacContext extends Application {

	private final GameContext client = new GameContext();

	/**
	 * Built from the same GameContext, and it reads the session at each check, so it always uses
	 * whichever session is set at that moment.
	 */
	private final ConnectionChecker connectionChecker = new ConnectionChecker(client);

	private Activity currentActivity;

	/**
	 * Starts at zero with the process and only goes up; nothing here resets it.
	 */
	private int interstitialCount;

	private boolean debug;

	private long reconnectDelay;

	@Override
	public void onCreate() {
		super.onCreate();
		// the app's log lines go to logcat
		Logger root = Logger.getRootLogger();
		// Removing the existing appenders first keeps a line from being written twice if the root
		// logger already had one.
		root.removeAllAppenders();
		root.addAppender(new LogcatAppender());
	}

	public GameContext getClient() {
		return client;
	}

	public GameSession getGameSession() {
		return client.getSession();
	}

	public void setGameSession(GameSession gameSession) {
		client.setSession(gameSession);
	}

	public ConnectionChecker getConnectionChecker() {
		return connectionChecker;
	}

	public AuthDispatcher getAuthDispatcher() {
		return client.getPlayerManager();
	}

	public TalkController getTalkController() {
		return client.getChatManager();
	}

	public GamePlayController getGamePlayController() {
		return client.getGameManager();
	}

	public Game getGame() {
		return client.getGame();
	}

	public void setGame(Game game) {
		client.setGame(game);
	}

	public User getCurrentUser() {
		return client.getUser();
	}

	public void setCurrentUser(User user) {
		client.setUser(user);
	}

	public RobotGame getRobotGame() {
		return client.getRobotGame();
	}

	public boolean isComputerGame() {
		return client.isHumanVersusMachine();
	}

	public Activity getCurrentActivity() {
		return currentActivity;
	}

	public void setCurrentActivity(Activity activity) {
		this.currentActivity = activity;
	}

	public int getInterstitialCount() {
		return interstitialCount;
	}

	public void incrementInterstitialCount() {
		interstitialCount++;
	}

	// The connection settings: the connection and the dispatchers read them
	// from the game context when the session is created.

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public void setPort(int port) {
		client.setPort(port);
	}

	public void setHost(String host) {
		client.setHost(host);
	}

	public void setKeepAliveDelay(long keepAliveDelay) {
		client.setKeepAliveDelay(keepAliveDelay);
	}

	public void setSessionTimeout(long sessionTimeout) {
		client.setSessionTimeout(sessionTimeout);
	}

	/**
	 * Like debug, this is kept only in this object and is not passed to the game context, unlike
	 * the port, host and timing settings.
	 */
	public void setReconnectDelay(long reconnectDelay) {
		this.reconnectDelay = reconnectDelay;
	}

	public void setPingInterval(long pingInterval) {
		client.setPingInterval(pingInterval);
	}

	public void setKeepAlive(boolean keepAlive) {
		client.setKeepAlive(keepAlive);
	}
}
