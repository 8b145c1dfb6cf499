/*
 * Transport contract that the session uses to send envelopes, connect asynchronously with a
 * callback, handle heartbeat and server timeouts, and shut down; GameSession chooses the
 * implementation from ConnectionConfig.
 */
package com.valrolor.client;

import com.valrolor.commonpac.enums.Command;
import com.valrolor.commonpac.messages.Envelope;

import java.io.IOException;

public interface GameConnection  {
    void startHeartbeat();

    void stopServerTimeout(Command cmd, boolean log);

    void sendEnvelope(Envelope envelope) throws IOException;

    void connectAsync(ConnectionCallback cb);

    void setLoggingOut(boolean loggingOut);

    void stopHeartbeat();

    void sendSafely(Envelope env);

    boolean isDisconnected();

    void shutdown();
    
    ConnectionCallback getCallback();
}
