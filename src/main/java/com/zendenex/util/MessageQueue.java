package com.zendenex.util;

import java.util.concurrent.ConcurrentLinkedQueue;

// The messages posted to a view, the latest last
public class MessageQueue extends ConcurrentLinkedQueue<Object> {
	/**
	 * ConcurrentLinkedQueue is Serializable, so the subclass fixes its own version.
	 */
	private static final long serialVersionUID = 1L;
}
