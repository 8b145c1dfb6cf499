package com.zendenex.util;

import org.apache.a.l;

public class RunnableWrapper implements Runnable {

	private Runnable runnable;

	protected static l logger = l.b(RunnableWrapper.class.toString());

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
			logger.c("error in executing: " + runnable + ". It will no longer be run!");
			t.printStackTrace();
			String stackTraceString = Debug.stackTraceToString(t);
			logger.c("An exception occurred in thread " + runnable + ": " + stackTraceString);
			throw new RuntimeException(t);
		}
	}

}
