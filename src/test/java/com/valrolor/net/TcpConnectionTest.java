/*
 * Plays the server by hand on a local ServerSocket to check the client connection. It covers the
 * client's frames, the login reply, shutdown when the peer closes, the command time-out, and
 * replacing a socket on reconnect. A frame is a two-byte unsigned length followed by the payload.
 * The client's payload is plain UTF-8 JSON and the server's is deflated JSON, as the two helpers
 * read and write them.
 */
package com.valrolor.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bson.types.ObjectId;
import org.junit.Test;

import com.valrolor.client.GameContext;
import com.valrolor.client.GameSession;
import com.valrolor.codec.ServerTimeout;
import com.valrolor.commonpac.ISerializer;
import com.valrolor.commonpac.SerializerFactory;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.enums.Command;
import com.valrolor.commonpac.enums.Game;
import com.valrolor.commonpac.messages.Envelope;
import com.valrolor.commonpac.messages.Message;
import com.valrolor.commonpac.messages.MessageCompressor;
import com.valrolor.commonpac.messages.chat.PrivateMessage;

public class TcpConnectionTest {

	private final ISerializer serializer = SerializerFactory.buildSerializer();

	/**
	 * Reads the length as an unsigned short, then exactly that many bytes, and parses them as an
	 * Envelope.
	 */
	private Envelope readPlainFrame(DataInputStream in) throws Exception {
		byte[] payload = new byte[in.readUnsignedShort()];
		in.readFully(payload);
		return serializer.deserialize(new String(payload, StandardCharsets.UTF_8), Envelope.class);
	}

	/**
	 * Serializes, deflates, writes the length as a short and then the bytes, and flushes so the
	 * client receives the frame at once.
	 */
	private void writeDeflatedFrame(DataOutputStream out, Envelope envelope) throws Exception {
		byte[] payload = MessageCompressor.compress(serializer.serialize(envelope).getBytes(StandardCharsets.UTF_8));
		out.writeShort(payload.length);
		out.write(payload);
		out.flush();
	}

	/**
	 * Points at the local server with keep-alive on, a 1 s ping and a long session time-out.
	 */
	private GameContext contextFor(ServerSocket server) {
		GameContext ctx = new GameContext();
		ctx.setHost("127.0.0.1");
		ctx.setPort(server.getLocalPort());
		ctx.setKeepAlive(true);
		ctx.setSessionTimeout(600000);
		ctx.setPingInterval(1000);
		return ctx;
	}

	@Test(timeout = 20000)
	public void aLoginIsAnsweredThroughLocalFramesUntilTheServerCloses() throws Exception {
		// Backlog of 1, bound to loopback only.
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		GameContext ctx = contextFor(server);
		// Collects the commands that reach the command handler.
		List<Command> timedOut = new CopyOnWriteArrayList<>();
		ctx.setCommandHandler(timedOut::add);
		GameSession session = new GameSession(ctx);
		BlockingQueue<Object> loggedIn = new LinkedBlockingQueue<>();
		session.addLoginListener(args -> loggedIn.add(args[0]));
		BlockingQueue<Boolean> connected = new LinkedBlockingQueue<>();

		session.getConnection().connectAsync(connected::add);
		// accept blocks until the client connects; the callback then has to report success.
		Socket peer = server.accept();
		assertTrue(connected.poll(5, TimeUnit.SECONDS));
		DataInputStream in = new DataInputStream(peer.getInputStream());
		DataOutputStream out = new DataOutputStream(peer.getOutputStream());

		// the client's frame is plain JSON, the server's is deflated
		session.getPlayerManager().login("alice", "secret", Game.CONNECT4, 85, "en", "phone");
		Envelope request = readPlainFrame(in);
		assertEquals(Command.LOGIN, request.getCmd());
		assertEquals("alice", request.getUsr().getUname());
		User alice = new User(new ObjectId(), "alice");
		// a private message, which no screen shows, leaves the connection up
		writeDeflatedFrame(out, new Envelope(alice, Command.PRIVATE_MESSAGE, new PrivateMessage(alice, new ObjectId(), new ObjectId(), "hi")));
		// A LOGIN with an empty Message body is enough for the client to take the envelope's user
		// as logged in.
		writeDeflatedFrame(out, new Envelope(alice, Command.LOGIN, new Message()));
		assertEquals(alice.getId(), ((User) loggedIn.poll(5, TimeUnit.SECONDS)).getId());
		assertEquals(alice.getId(), ctx.getUser().getId());

		// the read loop ends when the server closes, and the connection shuts
		peer.close();
		// Polls up to 5 s for the connection to notice the close.
		for (int i = 0; i < 50 && !session.getConnection().isDisconnected(); i++)
			Thread.sleep(100);
		assertTrue(session.getConnection().isDisconnected());

		// the answered login never reaches the command handler; an unanswered command does
		new ServerTimeout(ctx).start(Command.CREATE_ROOM);
		for (int i = 0; i < 50 && timedOut.isEmpty(); i++)
			Thread.sleep(100);
		assertEquals(Collections.singletonList(Command.CREATE_ROOM), timedOut);
		session.getConnection().stopHeartbeat();
		server.close();
	}

	@Test(timeout = 20000)
	public void connectingAgainClosesTheOldSocketAndTheNewOneCarriesTheLogin() throws Exception {
		// Backlog of 2, so both connections can queue.
		ServerSocket server = new ServerSocket(0, 2, InetAddress.getByName("127.0.0.1"));
		GameSession session = new GameSession(contextFor(server));
		BlockingQueue<Object> loggedIn = new LinkedBlockingQueue<>();
		session.addLoginListener(args -> loggedIn.add(args[0]));
		BlockingQueue<Boolean> connected = new LinkedBlockingQueue<>();
		session.getConnection().connectAsync(connected::add);
		Socket old = server.accept();
		assertTrue(connected.poll(5, TimeUnit.SECONDS));

		// A second connectAsync opens a new socket; the old one is closed, which the server side
		// sees as end of stream (read returns -1) within 5 s.
		session.getConnection().connectAsync(connected::add);
		Socket peer = server.accept();
		assertTrue(connected.poll(5, TimeUnit.SECONDS));
		old.setSoTimeout(5000);
		assertEquals(-1, old.getInputStream().read());

		User bob = new User(new ObjectId(), "bob");
		// The login sent on the new socket reaches the listener, and the connection stays up.
		writeDeflatedFrame(new DataOutputStream(peer.getOutputStream()), new Envelope(bob, Command.LOGIN, new Message()));
		assertEquals(bob.getId(), ((User) loggedIn.poll(5, TimeUnit.SECONDS)).getId());
		assertFalse(session.getConnection().isDisconnected());
		session.getConnection().stopHeartbeat();
		session.getConnection().shutdown();
		server.close();
	}
}
