// Stand-in for the game server (not part of this project): a client on a web socket, one JSON envelope per text message.
package gameserver;

import org.java_websocket.WebSocket;

class WebSocketPeer extends Peer {

	private final WebSocket socket;

	WebSocketPeer(GameServer server, WebSocket socket) {
		super(server);
		this.socket = socket;
	}

	@Override
	void write(String json) {
		socket.send(json);
	}

	@Override
	void close() {
		socket.close();
	}
}
