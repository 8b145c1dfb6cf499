/*
 * GameConnection over the Java-WebSocket client. Outgoing envelopes are serialized to text frames,
 * and each incoming frame is deserialized to an Envelope and dispatched through the session found
 * in the GameContext. connectAsync runs a ConnectTask on a new thread, which calls the blocking
 * connect and reports the result to the callback.
 */
package com.valrolor.client;

import com.valrolor.codec.ServerTimeout;
import com.valrolor.commonpac.ISerializer;
import com.valrolor.commonpac.SerializerFactory;
import com.valrolor.commonpac.enums.Command;
import com.valrolor.commonpac.messages.Envelope;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;

import org.java_websocket.WebSocket;
import org.java_websocket.WebSocketImpl;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketGameConnection extends WebSocketClient implements GameConnection {
    /**
     * Static, so it is shared by all instances and replaced each time one is constructed.
     */
    private static ISerializer serializer;
    public static String wsUrl;
    public static String wssUrl;
    public WebSocket socket;
    boolean connectedOk = false;
    protected Date createdAt = new Date();

    public static boolean useSecure=false;

    private final org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(WebSocketGameConnection.class);
    protected final String className = getClass().getSimpleName();

    protected GameContext context;
    protected ServerTimeout serverTimeout;


    /**
     * Static because it runs as an argument to super, before the instance exists. Both addresses
     * are stored in static fields (port 8080 plain, 8443 secure), and one is picked by useSecure,
     * which must be set before construction; a malformed host becomes a RuntimeException.
     */
    public static URI buildUri(String host) {
        wsUrl = "ws://"+host+":8080/games/ticTacToe/";
        wssUrl = "wss://"+host+":8443/games/ticTacToe/";
        String url = useSecure ? WebSocketGameConnection.wssUrl : WebSocketGameConnection.wsUrl;
        try {
            return new URI(url);
        }
        catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }

    }

    public WebSocketGameConnection(GameContext ctx) {

        super(buildUri(ctx.getHost()), new Draft_17());
        serializer = SerializerFactory.buildSerializer();
        this.context = ctx;
        // Sets the library's global debug flag, which affects every WebSocket in the process.
        WebSocketImpl.DEBUG=true;
        serverTimeout = new ServerTimeout( ctx );
    }

    @Override
    public void startHeartbeat() {
    }
    @Override
    public void stopServerTimeout(Command cmd, boolean log) {
        serverTimeout.stop(cmd,log);
    }
    @Override
    public void sendEnvelope(Envelope envlp) {
        if ( envlp != null ) {
            String string = serializer.serialize(envlp);
            send(string);
        }
    }


    @Override
    public void connectAsync(ConnectionCallback cb) {
        ConnectTask conTask = new ConnectTask(this, cb);

        // The callback runs on this new thread, not on the caller's.
        Thread th = new Thread(conTask);
        th.start();
    }

    @Override
    public void setLoggingOut(boolean loggingOut) {
    }

    @Override
    public void stopHeartbeat() {
    }

    @Override
    public void sendSafely(Envelope envlp) {
        sendEnvelope(envlp);
    }

    @Override
    public boolean isDisconnected() {
        // Also stores the library's connection in the public socket field; a missing or closed
        // connection counts as disconnected.
        socket = this.getConnection();
        return socket == null || !socket.isOpen();
    }

    @Override
    public void shutdown() {
        try {
            close();
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    @Override
    public ConnectionCallback getCallback() {
        return null;
    }

    /**
     * Blocks until the handshake finishes and returns whether the connection opened; an
     * interruption is rethrown unchecked.
     */
    public boolean connectSync(  ) {
        try {
            return connectBlocking() ;
        }
        catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onClose( int code, String reason, boolean remote ) {
        log.info(  "Closed " + reason  );
    }

    @Override
    public void onError( Exception ex ) {
       log.info(  "Error "+ ex.getMessage() );
    }

    @Override
    public void onMessage( String message ) {
        // Deserialization happens outside the try, so its exceptions reach the library; exceptions
        // thrown during dispatch are printed and not rethrown.
        Envelope envelope = serializer.deserialize(message, Envelope.class);
        GameSession session = context.getSession();
        try {
            session .dispatch( envelope );
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOpen( ServerHandshake handshake ) {
        log.info( "Opened" );
    }

}
