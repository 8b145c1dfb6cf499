/*
 * Client TCP connection exchanging envelopes as frames made of a two-byte length header followed
 * by the payload. connectAsync stops and closes any previous socket, then ConnectTask opens a new
 * one through openSocket and starts a read thread running run and readLoop. readLoop accumulates
 * bytes, cuts complete frames out by their header, decompresses each payload and hands it through
 * handleIncoming to the session. sendEnvelope and sendSafely serialize envelopes and write them
 * through the synchronized writeFrame; the first rethrows write failures, the second drops them.
 * The socket, the streams and the stopped flag are shared between caller, connect and read
 * threads.
 */
package com.valrolor.net;

import com.zendenex.util.Debug;
import com.valrolor.client.Connection;
import com.valrolor.client.ConnectionCallback;
import com.valrolor.codec.LoggerHolder;
import com.valrolor.commonpac.enums.Command;
import com.valrolor.commonpac.messages.Envelope;
import com.valrolor.commonpac.messages.MessageCompressor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.nio.channels.ClosedByInterruptException;
import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.DataFormatException;

public class TcpConnection extends Connection implements com.valrolor.client.GameConnection, Serializable, Runnable {
    /**
     * Volatile because the connect thread assigns it while other threads read it through
     * isDisconnected and shutdown.
     */
    protected volatile Socket socket;
    private ConnectionCallback listener;

    private final LengthCodec codec = new ShortLengthCodec();
    private final int headerSize = codec.headerLength();

    /**
     * Scratch copy of the header, reused by every readLength call on the read thread.
     */
    byte[] headerBuffer = new byte[headerSize];
    /**
     * Set by shutdown and connectAsync so readLoop ends at its next loop check; run clears it when
     * a read thread starts.
     */
    protected boolean stopped = false;

    private com.valrolor.client.GameSession session;
    private int connectTimeout = 30000;
    /**
     * Atomic holders let readLoop and writeFrame see the streams that openSocket sets on the
     * connect thread.
     */
    private final AtomicReference<OutputStream> outputStream = new AtomicReference<>();
    private final AtomicReference<InputStream> inputStream = new AtomicReference<>();
    protected final String className = getClass().getSimpleName(); //is derived class name
    final org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(TcpConnection.class);
    private com.valrolor.client.GameContext gameContext;
    private int port;
    private LoggerHolder helper;

    public TcpConnection(com.valrolor.client.GameSession session, com.valrolor.client.GameContext gameContext) {
        super(gameContext);
        this.session = session;
        this.gameContext = gameContext;
        this.port = gameContext.getPort();
        this.keepAlive = gameContext.isKeepAlive();
        helper = new LoggerHolder();

        // Only non-robot users start the heartbeat.
        if(!gameContext.getUser().isRobot())
            this.heartbeat.start();
    }

    /**
     * Decodes the header at the buffer's start; the caller must already hold at least headerSize
     * bytes.
     */
    private int readLength(byte[] incomingBuffer){
        System.arraycopy(incomingBuffer, 0, headerBuffer, 0, headerSize);
        return (int)codec.decodeLength(headerBuffer);
    }

    /**
     * The payload begins right after the header; it is decompressed and then decoded as UTF-8.
     */
    private String readMessage( byte[] incomingBuffer,int messageSize) throws DataFormatException {
        byte[] messageBytes = new byte[messageSize];
        System.arraycopy(incomingBuffer, headerSize, messageBytes, 0, messageSize);
        return new String(MessageCompressor.decompress(messageBytes), Charset.forName("UTF-8"));
    }

    /**
     * Synchronized so frames from concurrent senders never interleave on the stream; returns false
     * without writing when no output stream exists, while a disconnected state is only logged.
     */
    private synchronized boolean writeFrame(String frame) throws IOException {
        boolean written=false;
        if(isDisconnected() || outputStream.get() == null)
            log.error("Client disconnected");

        byte[] bytes = frame.getBytes();
        int size = bytes.length;

        // Throws IllegalStateException for payloads over 65535 bytes, before anything is written.
        byte[] lengthHeader = codec.encodeLength(size);
        // A 300-byte payload yields a 302-byte frame starting 0x01 0x2C.
        byte[] content = new byte[size + headerSize];

        System.arraycopy(lengthHeader, 0, content, 0, headerSize);
        System.arraycopy(bytes, 0, content, headerSize, size);
        if(outputStream.get() != null) {
            try {
                outputStream.get().write(content);
            } catch (IOException e) {
                e.printStackTrace();
                throw e;// the caller reports it: the server is down
            }
            log.debug("Sending " +frame);
            written=true;
        }
        return written;
    }

    final void startReadThread() {
        Thread tcpReadThread = new Thread(this);

        // Exceptions that run rethrows as RuntimeException end up in this handler.
        tcpReadThread.setUncaughtExceptionHandler(new ConnectionExceptionHandler(this));
        tcpReadThread.start();
    }

    @Override
    public void sendEnvelope(Envelope envelope) throws IOException {
        if (envelope != null) {
            String data=serializer.serialize(envelope);
            Command cmd = envelope.getCmd();
            log.debug(gameContext.getUser().getUname()+" is sending "+cmd);
                // With keepAlive, a server timeout keyed by the command starts before the write;
                // handleIncoming passes each received command to stopServerTimeout.
                if (keepAlive) {
                    super.serverTimeout.start(cmd);
                }
                writeFrame(data);
        }
    }

    @Override
    public void connectAsync(ConnectionCallback callback) {
        this.stopped=true;// stop old thread
        shutdown();// and close its socket, which ends its blocked read
        this.listener = callback;
        // The new socket is opened on this thread, so the method returns before the connection
        // exists; the result arrives through the callback.
        Thread connectThread=new Thread(new ConnectTask(this,callback));
        connectThread.start();
    }

    protected void handleIncoming(String data){
        Envelope env = data != null ? serializer.deserialize(data, Envelope.class) : null;
        Command cmd=env.getCmd();
        if (keepAlive) {
            super.stopServerTimeout(cmd, true);
        }
        if(data!=null) {
            Envelope envelope = serializer.deserialize(data, Envelope.class);
            session.dispatch(envelope);
        }
    }

    @Override
    public void setLoggingOut(boolean loggingOut) {
        if(this.heartbeat!=null)
            this.heartbeat.setLoggingOut(loggingOut);
    }

    @Override
    public void sendSafely(Envelope envelope){
        // Same path as sendEnvelope, but no server timeout is started and write failures are
        // dropped.
        if (envelope != null) {
            String data=serializer.serialize(envelope);
            Command cmd = envelope.getCmd();
            log.debug(gameContext.getUser().getUname()+" is sending "+cmd);
            try {
                writeFrame(data);
            } catch (IOException e) {
                // sent or not, the caller goes on
            }
        }
    }

    @Override
    public boolean isDisconnected() {
        // True before any socket has been opened and after it is closed.
        return socket==null || socket.isClosed();
    }

    @Override
    public void shutdown() {
        this.stopped = true;
        try {
            // Closing makes a read blocked in readLoop fail with SocketException, which run only
            // logs.
            if(this.socket!=null)
                this.socket.close();
        } catch (Exception e) {
            // Close failures surface unchecked to the caller.
            throw new RuntimeException(e);
        }
    }

    @Override
    public ConnectionCallback getCallback() {
        return listener;
    }

    public Socket openSocket(){
        Socket s;
        try {
            s = new Socket();

            // connectTimeout is in milliseconds, so the connect waits at most 30 seconds; address
            // comes from the parent class.
            s.connect(new InetSocketAddress(address,port), connectTimeout);
            s.setKeepAlive(true);
            this.outputStream.set(s.getOutputStream());
            this.inputStream.set(s.getInputStream());
        } catch (Exception e) {
            log.error("No connection: "+e);
            return null;
        }
        return s;
    }

    public void readLoop() throws IOException, DataFormatException {
        int bufferSize=1024;
        int readIndex=0;
        byte[] incomingBuffer = new byte[bufferSize];
        boolean foundMessage=false;
        InputStream in = inputStream.get();// this thread's stream, not a newer connection's

        // Bytes are appended at readIndex; after each read the inner loop consumes every complete
        // frame sitting at the buffer's start.
        while(!stopped) {

                int spaceRemaining = incomingBuffer.length - readIndex;
                int bytesRead = in.read(incomingBuffer, readIndex, spaceRemaining);
                // -1 means the server closed the stream; the loop ends and run closes the socket.
                if (bytesRead == -1) break;
                readIndex += bytesRead;

                if (readIndex == -1) {
                    readIndex = 0;
                }
                // A length cannot be decoded until the whole header has arrived.
                if (readIndex<headerSize)
                    continue;
                do{
                    foundMessage=false;
                    int messageSize = readLength(incomingBuffer);
                    int totalSize = messageSize + headerSize;
                    boolean receivedAllBytes = readIndex >= totalSize;
                    // With the 1024-byte buffer and a 2000-byte payload, totalSize 2002 exceeds
                    // 1024, so the buffer grows to 2002 while foundMessage stays false and the
                    // outer loop reads the rest.
                    boolean messageIsTooBig = totalSize > incomingBuffer.length;
                    if (messageIsTooBig) {
                        // Handle a message that is bigger than the buffer.
                        byte[] largerBuffer = new byte[totalSize];
                        System.arraycopy(incomingBuffer, 0, largerBuffer, 0, incomingBuffer.length);
                        incomingBuffer = largerBuffer;
                    } else if (receivedAllBytes) {
                        // Handle a message with all its bytes already in the buffer.
                        String serverResponse = readMessage(incomingBuffer, messageSize);
                        handleIncoming(serverResponse);
                        // Leftover bytes shift to the front of a new buffer of the same size: with
                        // readIndex 500 after a 302-byte frame, 198 bytes move to index 0 and
                        // readIndex becomes 198.
                        byte[] newBuffer = new byte[incomingBuffer.length];
                        readIndex -= totalSize;
                        System.arraycopy(incomingBuffer, totalSize, newBuffer, 0, readIndex);
                        incomingBuffer = newBuffer;
                        // Remaining bytes may already hold another frame, so the inner loop
                        // repeats while any are left.
                        foundMessage = readIndex > 0;
                    }
                }while(foundMessage);
        }
    }

    @Override
    public void run() {
        // Read before readLoop, while the field still holds the socket this thread was started
        // for.
        Socket own = this.socket;
        try {
            this.stopped = false;
            readLoop();
        } catch (ConnectException | DataFormatException e) {
            log.error(e);
            log.error("STACK TRACE: "+Debug.stackTraceToString(e));
            throw new RuntimeException(e.getMessage());
        } catch (ClosedByInterruptException | SocketException e) {
            log.error(e);
            log.error("STACK TRACE: "+Debug.stackTraceToString(e));
        } catch (Exception e) {
            log.error(e);
            log.error("STACK TRACE: "+Debug.stackTraceToString(e));
            throw new RuntimeException("Client failure: "+e.getMessage());
        } finally {
            try {
                log.debug("Closing connection with server.");
                own.close();// this thread's socket only: a reconnect has its own
            } catch (Exception e) {

            }
        }
    }
}
