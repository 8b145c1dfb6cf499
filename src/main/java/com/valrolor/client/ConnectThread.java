/*
 * Opens the connection's socket, turns on keep-alive and wraps its output stream in a UTF-8
 * writer, then starts the connection's read thread and reports success or failure to the callback
 * once.
 */
package com.valrolor.client;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * Defines a runnable that connects to the server
 * and notifies the {@link ConnectionCallback}
 *
 */
class ConnectThread  implements Runnable {

	final ServerConnection connection;

	final ConnectionCallback callback;

	ConnectThread(ServerConnection connection, ConnectionCallback callback){
		this.connection = connection;
		this.callback = callback;
	}

	@Override
	public void run() {
		boolean error = false;
		connection.socket = connection.openSocket();
		if (connection.socket != null) try {
			connection.socket.setKeepAlive(true);
			OutputStream os = connection.socket.getOutputStream();
			connection.writer = new OutputStreamWriter(os, "UTF-8");
		}
		catch (IOException ex){
			connection.shutdown();
			connection.socket = null;
		}
		if(connection.socket != null && connection.socket.isConnected()){

			// start reading messages from the server
			connection.startReadThread();
		}

		if(connection.socket == null) {
			error = true;
		}
		callback.onResult(!error);
	}

}
