/*
 * Runs the blocking connect on its own thread, stores the outcome in the connection's connectedOk
 * flag, then hands that outcome to the callback.
 */
package com.valrolor.client;

class ConnectTask implements Runnable
{
    final WebSocketGameConnection client;
    final ConnectionCallback callback;
    ConnectTask(WebSocketGameConnection client, ConnectionCallback cb) {
        this.client = client;
        this.callback = cb;
    }
    public void run() {

        client.connectedOk = client.connectSync();
        callback.onResult(client.connectedOk);        
    }
}
