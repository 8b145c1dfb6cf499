/*
 * Calls GamePlayController.refreshGames at a fixed period on one background thread. It works
 * through a PollTimerTask that skips the call while paused is set. stop cancels the schedule and
 * ends the thread.
 */
package com.valrolor.codec;

import com.zendenex.util.RunnableWrapper;
import com.valrolor.boardgame.GamePlayController;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class PollTimer {
	private GamePlayController target;
	private RunnableWrapper task;
	private ScheduledFuture future;
	private ScheduledExecutorService executor;

	private long period;
	/**
	 * Read by PollTimerTask on the scheduler thread, hence volatile.
	 */
	volatile boolean paused = false;
	private final Logger log = Logger.getLogger(PollTimer.class);

	public PollTimer(GamePlayController target, long periodMillis) {
		this.target = target;
		this.period = periodMillis;

		PollTimerTask timerTask = new PollTimerTask(this, this.target);
		this.task = new RunnableWrapper(timerTask);
	}

	public void start() {
		// Each call makes a new executor and overwrites both fields, so stop only reaches the one
		// from the latest start; the first poll runs at once.
		this.executor = Executors.newSingleThreadScheduledExecutor();
		this.future   = executor.scheduleAtFixedRate(this.task, 0, this.period, TimeUnit.MILLISECONDS);
	}

	public synchronized void pause(){
		this.paused = true;
	}
	
	public synchronized void resume(){
		this.paused = false;
	}
	
	public void stop() {
		if (this.future != null) {
			this.future.cancel(true);
		}

		if (this.executor != null) {
			this.executor.shutdownNow();
		}
	}
}
