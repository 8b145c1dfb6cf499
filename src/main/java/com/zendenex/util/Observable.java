package com.zendenex.util;

import java.util.Vector;

/**
 * Observers are called in reverse order of adding, and one added twice is called twice.
 */
public class Observable  {
	private boolean changed = false;
	private Vector<Object> observers;

	/** Construct an Observable with zero Observers. */

	public Observable() {
		observers = new Vector<Object>();
	}

	/** Adds an observer, notified by <code>notifyObservers</code>. */
	public synchronized void addObserver(Observer o) {
		observers.addElement(o);
	}

	/**
	 * Marks this object as changed, so that the next call of
	 * <code>notifyObservers</code> notifies the observers.
	 */
	public synchronized void setChanged() {
		changed = true;
	}

	/**
	 * If this object has changed, clears the changed mark and then
	 * notifies all of its observers, the last one first, with the given data.
	 *
	 * @param   data   the argument passed to each observer.
	 */
	public void notifyObservers(Object data) {
		Object[] arrLocal;

		synchronized (this) {
			/* We don't want the Vector object to change during notifications so we lock it, and then make a copy */
			if (!this.changed) {
				return;
			}
			// The copy lets observers run outside the lock, so an observer may add others without
			// blocking. Those join from the next call.
			arrLocal = observers.toArray();
			// Cleared before the loop, so a setChanged from inside an update lets the next notify
			// go ahead.
			clearChanged();
				
		}

		for (int i = arrLocal.length - 1; i >= 0; i--) {
			((Observer) arrLocal[i]).update(this, data);
		}

	}


	/**
	 * Clears the changed mark of this object. This method is called
	 * automatically by <code>notifyObservers</code>.
	 */
	protected synchronized void clearChanged() {
		changed = false;
	}

}
