/*
 * Runs a wrapped Runnable. If it throws anything, logs the failure and the stack trace at fatal
 * level, then rethrows it wrapped in a RuntimeException, so the caller still sees the failure.
 */
package com.zendenex.util;

import org.apache.log4j.Logger;

public class RunnableWrapper implements Runnable {

	private Runnable runnable;

	protected static Logger logger = Logger.getLogger(RunnableWrapper.class.toString());

	public RunnableWrapper(Runnable runnable) {
		this.runnable = runnable;
	}

	public Runnable getRunnable() {
		return runnable;
	}

	@Override
	public void run() {
		try {
			runnable.run();
		} catch (Throwable t) {
			logger.fatal("error in executing: " + runnable + ". It will no longer be run!");
			t.printStackTrace();
			String stackTraceString = Debug.stackTraceToString(t);
			logger.fatal("An exception occurred in thread " + runnable + ": " + stackTraceString);
			// Even RuntimeExceptions and Errors are wrapped, so callers see the original only as
			// the cause.
			throw new RuntimeException(t);
		}
	}

}
