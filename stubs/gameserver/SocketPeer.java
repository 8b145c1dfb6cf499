// Stand-in for the game server (not part of this project): a client on a plain socket. NIO framing: a 2-byte length,
// then plain JSON from the client and a deflated payload to it; SOCKET: one JSON envelope per line both ways.
package gameserver;

import com.valrolor.commonpac.messages.MessageCompressor;
import com.valrolor.net.LengthCodec;
import com.valrolor.net.ShortLengthCodec;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

class SocketPeer extends Peer implements Runnable {

	private final LengthCodec codec = new ShortLengthCodec();

	private final Socket socket;

	private final boolean framed;

	SocketPeer(GameServer server, Socket socket, boolean framed) {
		super(server);
		this.socket = socket;
		this.framed = framed;
	}

	@Override
	public void run() {
		try {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			if (framed) {
				byte[] header = new byte[codec.headerLength()];
				while (true) {
					in.readFully(header);
					byte[] frame = new byte[(int) codec.decodeLength(header)];
					in.readFully(frame);
					receive(new String(frame, StandardCharsets.UTF_8));
				}
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				receive(line);
			}
		} catch (IOException e) {
			// the client went away
		} finally {
			close();
			server.closed(this);
		}
	}

	@Override
	synchronized void write(String json) throws IOException {
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		OutputStream out = socket.getOutputStream();
		if (framed) {
			bytes = MessageCompressor.compress(bytes);
			out.write(codec.encodeLength(bytes.length));
			out.write(bytes);
		} else {
			out.write(bytes);
			out.write('\n');
		}
		out.flush();
	}

	@Override
	void close() {
		try {
			socket.close();
		} catch (IOException e) {
			// already closed
		}
	}
}
