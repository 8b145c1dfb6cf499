/*
 * Handles uncaught read-thread exceptions by printing the stack trace and logging the throwable at
 * debug level.
 */
package com.valrolor.net;

class ConnectionExceptionHandler implements Thread.UncaughtExceptionHandler {
    final TcpConnection connection;

    ConnectionExceptionHandler(TcpConnection connection) {
        this.connection = connection;
    }

    @Override
    public void uncaughtException(Thread t, Throwable ex) {
        ex.printStackTrace();
        connection.log.debug(ex);
    }
}
