/*
 * Opens the connection's socket off the caller's thread, starts the read thread when the socket is
 * connected, and reports the outcome to the callback.
 */
package com.valrolor.net;

class ConnectTask implements Runnable {
    final TcpConnection connection;
    final com.valrolor.client.ConnectionCallback callback;

    ConnectTask(TcpConnection connection, com.valrolor.client.ConnectionCallback callback) {
        this.connection = connection;
        this.callback = callback;
    }

    @Override
    public void run() {
        connection.socket = connection.openSocket();
        if (connection.socket != null && connection.socket.isConnected()) {
            connection.startReadThread();
        }
        // openSocket returns a socket only after connect succeeded, so non-null means success.
        boolean connectionEstablished = (connection.socket != null);
        callback.onResult(connectionEstablished);
    }
}
