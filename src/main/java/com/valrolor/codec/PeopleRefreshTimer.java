/*
 * Calls TalkController.refreshPeople at a fixed period on one background thread, through a single
 * PeopleRefreshTask built in the constructor and reused on every start. pause and resume leave the
 * schedule alone; they only flip the flag the task checks on each tick.
 */
package com.valrolor.codec;

import com.zendenex.util.RunnableWrapper;
import com.valrolor.client.chat.TalkController;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class PeopleRefreshTimer {
	private TalkController target;
	private RunnableWrapper task;
	private ScheduledFuture future;
	private ScheduledExecutorService executor;

	private long period;
	/**
	 * volatile so the scheduler thread sees changes made by pause and resume.
	 */
	volatile boolean paused = false;
	private final Logger log = Logger.getLogger(PeopleRefreshTimer.class);

	public PeopleRefreshTimer(TalkController target, long periodMillis) {
		this.target = target;
		this.period = periodMillis;

		PeopleRefreshTask timerTask = new PeopleRefreshTask(this, this.target);
		this.task = new RunnableWrapper(timerTask);
	}

	public void start() {
		// An earlier executor is shut down, which stops its periodic runs, before a new one
		// starts; the first refresh is sent at once, with no initial delay.
		if (this.executor != null) {
			this.executor.shutdown();
		}
		this.executor = Executors.newSingleThreadScheduledExecutor();
		this.future	  = executor.scheduleAtFixedRate(this.task, 0, this.period, TimeUnit.MILLISECONDS);
	}
	
	public synchronized void pause(){
		this.paused = true;
	}
	
	public synchronized void resume(){
		this.paused = false;
	}
	
}
