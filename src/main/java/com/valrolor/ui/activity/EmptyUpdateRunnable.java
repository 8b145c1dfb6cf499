/*
 * Runnable whose run does nothing, so an empty chat update queued by ChatEmptyUpdateListener has
 * no visible effect.
 */
package com.valrolor.ui.activity;

class EmptyUpdateRunnable implements Runnable {

	/** EmptyUpdateRunnable - owner */
	final ChatEmptyUpdateListener owner;

	EmptyUpdateRunnable(final ChatEmptyUpdateListener p_owner) {
		super();
		owner = p_owner;
	}

	@Override
	public void run() {
		// Do nothing
	}
}
