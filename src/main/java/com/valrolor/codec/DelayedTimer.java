/*
 * Runs a TimeoutTask once, a fixed number of milliseconds after start, on its own single-thread
 * scheduler; when it fires, the session's current game is abandoned.
 */
package com.valrolor.codec;

import com.zendenex.util.RunnableWrapper;
import com.valrolor.client.GameContext;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class DelayedTimer {
	private ScheduledExecutorService executor;
	private ScheduledFuture future;
	private final Logger log = Logger.getLogger(DelayedTimer.class);

	GameContext session;
	private long delay;

	public DelayedTimer(GameContext session, long delayMillis) {
		this.session = session;
		this.delay = delayMillis;
	}

	public void start() {
		// Cancels any earlier countdown first, so start restarts the delay rather than adding a
		// second one.
		this.cancel();

		this.executor = Executors.newSingleThreadScheduledExecutor();
		TimeoutTask timerTask  = new TimeoutTask(this);
		RunnableWrapper task = new RunnableWrapper(timerTask);
		this.future = this.executor.schedule(task, delay, TimeUnit.MILLISECONDS);
	}

	public void cancel() {
		if (this.future != null) {
			// true interrupts the task if it is already running; shutdownNow then ends the
			// executor's thread.
			this.future.cancel(true);
		}

		if (this.executor != null) {
			this.executor.shutdownNow();
		}
	}

}
