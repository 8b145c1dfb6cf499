package com.valrolor.client;

import com.google.gson.stream.JsonReader;
import com.valrolor.commonpac.messages.Envelope;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.apache.log4j.Logger;

/** 
 * The unique connection to the server.
 */
public class ServerConnection extends Connection implements GameConnection, Runnable {

	/** The variable logTag. */
	protected final String logTag = getClass().getSimpleName();

	/** The Constant logger. */
	private final Logger log = Logger.getLogger(ServerConnection.class);

	/** The variable port. */
	private int port;

	/** The connect timeout in milliseconds. */
	private int connectTimeout = 3000;

	/** The variable stopped. */
	protected boolean stopped = false;

	/** The variable socket. */
	protected Socket socket;
	
	/** The variable writer. */
	Writer writer;
	
	/**
	 * Connection constructor.
	 * @param client
	 */
	public ServerConnection(GameContext client) {
		super(client);
		this.port = client.getPort();
	}

	/**
	 * Used by the {@link ConnectThread} once the socket is connected.
	 */
	final void startReadThread(){
		new Thread(this).start();
	}

	/**
	 * Responsible for writing the {@link Envelope} to the server
	 *
	 * @param envelope the envelope to send
	 */
	@Override
	public void sendEnvelope(Envelope envelope) throws IOException {
		if (envelope != null) {
			String serialized = serializer.serialize(envelope);
			// One envelope per line, the same framing readLoop expects for incoming data.
			write(serialized + ConnectionConfig.lineSeparator);
		}
	}

	/**
	 * Connects in a background thread and reports the result to the callback.
	 *
	 * @param callback
	 */
	@Override
	public void connectAsync(ConnectionCallback callback) {
		// stopped is set first so an old read loop leaves at its next check. Closing the old
		// socket also breaks a readLine that is blocked.
		stopped = true;
		shutdown();// and close the old socket, which ends its read thread
		new Thread(new ConnectThread(this, callback)).start();
	}


	/**
	 * The {@link Writer} writes to the socket's output stream.
	 *
	 * @param text
	 * @throws IOException
	 */
	public void write(String text) throws IOException {
		if(writer == null){
			// The writer is null until ConnectThread sets it, and stays null when stream setup
			// fails.
			throw new IOException("Writer is null");
		}
		writer.write(text);
		// Flushed on every write so each message goes out immediately.
		writer.flush();
	}

	/**
	 * Tells the session time-out whether the user is logging out.
	 */
	@Override
	public void setLoggingOut(boolean loggingOut){
		heartbeat.setLoggingOut(loggingOut);
	}


	/**
	 try sending the envelope but don't care if fails
	 @param envelope
	 */
	@Override
	public void sendSafely(Envelope envelope) {
			try {
				sendEnvelope(envelope);
			} catch (IOException e) {
				e.printStackTrace();
			}
	}

	/**
	 * Whether the connection is down: no socket, or a closed one.
	 * @return
	 */
	@Override
	public boolean isDisconnected(){
		return socket == null || socket.isClosed();
	}

	/**
	 * Closes the connection.
	 */
	@Override
	public void shutdown(){
		log.error("Closing connection");
		try {
			if (socket != null)
				socket.close();
		} catch (Exception e) {
			// A failure to close is rethrown as an unchecked exception.
			throw new RuntimeException(e);
		}
	}

	@Override
	public ConnectionCallback getCallback(){
		return null;
	}

	/**
	 * Used by the {@link ConnectThread}
	 *
	 * @return
	 */
	public Socket openSocket() {
		Socket socket = null;
		try {
			socket = new Socket();
			// Waits at most connectTimeout ms. Any failure returns null instead of throwing.
			socket.connect(new InetSocketAddress(address, port), connectTimeout);
		} catch (Exception e) {
			log.error("No connection " + e);
			socket = null;
		}
		
		return socket;
	}

	/**
	 * deserialize each received line to an {@link Envelope} then dispatch it to the session.
	 */
	public void readLoop() throws IOException {
		InputStreamReader is = new InputStreamReader(socket.getInputStream());
		BufferedReader reader = new BufferedReader(is);
		while (!stopped) {
			String str = reader.readLine();
			// readLine returns null at end of stream, which ends the loop so run can close the
			// socket.
			if (str == null) break;
			log.debug("Receiving " + str);
			if(str != null) {
				JsonReader jsonReader = new JsonReader(new StringReader(str));
				// Lenient mode accepts JSON that strict parsing rejects.
				jsonReader.setLenient(true);
				Envelope envelope = serializer.deserialize(jsonReader);
				// Dispatch runs on the read thread, so a slow handler delays reading the next
				// line.
				context.getSession().dispatch(envelope);
			}
		}
	}

	@Override
	public void run() {
		// Keeps the socket this thread reads, because a reconnect can replace the socket field
		// while the loop runs.
		Socket own = socket;
		// Cleared when the read thread starts, so the next connectAsync must set it to true again.
		stopped = false;
		try {
			readLoop();
			own.close();// the stream has ended
		} catch (Exception e) {
			if (socket == own)// not a newer connection's socket
				shutdown();

		}
	}


}
