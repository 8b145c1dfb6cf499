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
        boolean success = client.connectedOk;
        callback.onResult(success);        
    }
}
