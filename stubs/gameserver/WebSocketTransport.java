// Stand-in for the game server (not part of this project): the web-socket transport (Java-WebSocket's server), which
// takes the client's ws://host:8080/games/ticTacToe/ on any path.
package gameserver;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.channels.Selector;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

class WebSocketTransport extends WebSocketServer {

	private final Map<WebSocket, WebSocketPeer> peers = new ConcurrentHashMap<>();

	private final GameServer server;

	WebSocketTransport(GameServer server, InetSocketAddress address) {
		super(address);
		this.server = server;
	}

	// Java-WebSocket 1.3.0's stop() deadlocks with a connection closing at the same time: close them first; and it
	// leaves its selector open, which keeps port 8080 bound after the server is closed: close that too
	void shutdown() throws IOException, InterruptedException {
		for (WebSocket socket : peers.keySet()) {
			socket.close();
		}
		for (int i = 0; i < 100 && !connections().isEmpty(); i++) {
			Thread.sleep(10);
		}
		stop();
		try {
			Field selector = WebSocketServer.class.getDeclaredField("selector");
			selector.setAccessible(true);
			((Selector) selector.get(this)).close();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void onOpen(WebSocket socket, ClientHandshake handshake) {
		peers.put(socket, new WebSocketPeer(server, socket));
	}

	@Override
	public void onMessage(WebSocket socket, String json) {
		peers.get(socket).receive(json);
	}

	@Override
	public void onClose(WebSocket socket, int code, String reason, boolean remote) {
		Peer peer = peers.remove(socket);
		if (peer != null) {
			server.closed(peer);
		}
	}

	@Override
	public void onError(WebSocket socket, Exception e) {
		e.printStackTrace();
	}
}
