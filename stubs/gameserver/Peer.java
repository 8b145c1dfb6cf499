// Stand-in for the game server (not part of this project): one connected client, whatever its transport.
package gameserver;

import com.valrolor.commonpac.ISerializer;
import com.valrolor.commonpac.SerializerFactory;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.messages.Envelope;

import java.io.IOException;

abstract class Peer {

	protected final ISerializer serializer = SerializerFactory.buildSerializer();

	protected final GameServer server;

	// the account this connection logged in as, or was bound to by its envelopes
	User user;

	Peer(GameServer server) {
		this.server = server;
	}

	void receive(String json) {
		server.handle(this, serializer.deserialize(json, Envelope.class));
	}

	void send(Envelope envelope) {
		try {
			write(serializer.serialize(envelope));
		} catch (IOException e) {
			close();
		}
	}

	abstract void write(String json) throws IOException;

	abstract void close();
}
