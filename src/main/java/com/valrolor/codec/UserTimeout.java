/*
 * Logs the user out after a set time unless the countdown is restarted. start cancels any running
 * countdown, schedules a UserTimeoutTask once after timeoutMillis and returns its future. The task
 * reads loggingOut and sets it after logging out, so a later expiry skips the log-out;
 * setLoggingOut can also set or clear it.
 */
package com.valrolor.codec;

import com.zendenex.util.RunnableWrapper;
import com.valrolor.client.GameContext;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class UserTimeout {
	private ScheduledExecutorService executor;
	private ScheduledFuture future;

	GameContext session;
	final Logger log = Logger.getLogger(UserTimeout.class);

	private long timeoutMillis;
	/**
	 * volatile because the task reads and writes it on the scheduler thread.
	 */
	volatile boolean loggingOut = false;

	public UserTimeout(GameContext session, int timeoutMillis) {
		this.session = session;
		this.timeoutMillis = timeoutMillis;
	}

	public ScheduledFuture<?> start() {
		// Calling start again restarts the countdown, since the earlier future is cancelled and
		// its executor shut down.
		this.cancel();

		this.executor = Executors.newSingleThreadScheduledExecutor();
		UserTimeoutTask timerTask = new UserTimeoutTask(this);
		RunnableWrapper task = new RunnableWrapper(timerTask);
		this.future = this.executor.schedule(task, this.timeoutMillis, TimeUnit.MILLISECONDS);

		return this.future;
	}

	public void setLoggingOut(boolean loggingOut) {
		this.loggingOut = loggingOut;
	}

	public void cancel() {
		if (this.future != null) {
			this.future.cancel(true);
		}

		if (this.executor != null) {
			this.executor.shutdownNow();
		}
	}
}
