package com.zendenex.util;

/**
 * This interface is implemented by objects that listen to
 * <code>Observable</code> objects.
 */
public interface Observer {
    
    /**
     * This method is called when an <tt>Observable</tt> object's
     * <code>notifyObservers</code> method notifies its observers.
     *
     * @param   o     the observable object.
     * @param   arg   an argument passed to the <code>notifyObservers</code>
     *                 method.
     */
    void update(Observable o, Object arg);
}
