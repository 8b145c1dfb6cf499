// Stand-in for the game server (not part of this project): a plain, in-memory server that speaks the client's protocol
// on 127.0.0.1 only, built on the client's own Envelope, messages, serializer and framing.
// It keeps accounts, who is connected, the game tables, the chat rooms and the people in Meet. Every reply is computed
// from what the clients sent, and it sends no command whose client handler nothing registers.
// Start: mvn -q compile exec:java -Dexec.args="nio 8081"   (transport nio, socket or web_socket; then the port)
package gameserver;

import com.valrolor.client.ConnectionType;
import com.valrolor.commonpac.ISerializer;
import com.valrolor.commonpac.LightUser;
import com.valrolor.commonpac.PacType;
import com.valrolor.commonpac.SerializerFactory;
import com.valrolor.commonpac.beans.ChatRoom;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.enums.Command;
import com.valrolor.commonpac.enums.Game;
import com.valrolor.commonpac.enums.GameOutcome;
import com.valrolor.commonpac.enums.GameStatus;
import com.valrolor.commonpac.messages.CreateAccountMessage;
import com.valrolor.commonpac.messages.Envelope;
import com.valrolor.commonpac.messages.LoginMessage;
import com.valrolor.commonpac.messages.Message;
import com.valrolor.commonpac.messages.chat.CreateRoomMessage;
import com.valrolor.commonpac.messages.chat.JoinRoomMessage;
import com.valrolor.commonpac.messages.chat.PublicMessage;
import com.valrolor.commonpac.messages.chat.QuitRoomMessage;
import com.valrolor.commonpac.messages.chat.RefreshAllRoomsMessage;
import com.valrolor.commonpac.messages.chat.RoomNoLongerExistsMessage;
import com.valrolor.commonpac.messages.chat.WhoMessage;
import com.valrolor.commonpac.messages.game.AbandonGameMessage;
import com.valrolor.commonpac.messages.game.CreateGameMessage;
import com.valrolor.commonpac.messages.game.DeleteGamePlayMessage;
import com.valrolor.commonpac.messages.game.DrawnMessage;
import com.valrolor.commonpac.messages.game.GamePlayMessage;
import com.valrolor.commonpac.messages.game.JoinGameMessage;
import com.valrolor.commonpac.messages.game.MoveMessage;
import com.valrolor.commonpac.messages.game.ProposeDrawnMessage;
import com.valrolor.commonpac.messages.game.RefreshGameMessage;
import com.valrolor.commonpac.messages.game.StartGameMessage;
import com.valrolor.commonpac.messages.game.WinMessage;
import com.valrolor.commonpac.messages.talk.CreateIMMessage;
import com.valrolor.commonpac.messages.talk.DeleteIMMessage;
import com.valrolor.commonpac.messages.talk.RefreshPeopleMessage;
import com.valrolor.commonpac.messages.talk.SendIMMessage;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bson.types.ObjectId;

public class GameServer implements Runnable {

	private final ISerializer serializer = SerializerFactory.buildSerializer();

	private final ConnectionType transport;
	private final InetSocketAddress address;
	private ServerSocket serverSocket;
	private WebSocketTransport webSocket;

	private final Set<Peer> peers = new HashSet<>();
	private final Map<String, User> accounts = new HashMap<>();
	private final Map<String, Peer> online = new LinkedHashMap<>();
	private final Map<ObjectId, GamePlay> plays = new LinkedHashMap<>();
	private final Map<ObjectId, ChatRoom> rooms = new LinkedHashMap<>();
	private final Set<String> inTalk = new HashSet<>();
	// the private chats each user holds, by user name
	private final Map<String, Set<String>> chats = new HashMap<>();

	public GameServer(ConnectionType transport, int port) throws IOException {
		this.transport = transport;
		this.address = new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port);
	}

	public static void main(String[] args) throws Exception {
		ConnectionType transport = ConnectionType.valueOf(args[0].toUpperCase());
		int port = Integer.parseInt(args[1]);
		new GameServer(transport, port).start();
		System.out.println("Game server stand-in (" + transport + ") on " + "127.0.0.1:" + port);
	}

	public void start() throws IOException, InterruptedException {
		if (transport.isWebSocket()) {
			webSocket = new WebSocketTransport(this, address);
			webSocket.start();
			awaitListening();
		} else {
			serverSocket = new ServerSocket(address.getPort(), 50, address.getAddress());
			new Thread(this, "game-server").start();
		}
	}

	// Java-WebSocket binds on its own thread: wait until the port takes connections
	private void awaitListening() throws InterruptedException {
		for (int i = 0; i < 250; i++) {
			try (Socket probe = new Socket(address.getAddress(), address.getPort())) {
				return;
			} catch (IOException e) {
				Thread.sleep(20);
			}
		}
	}

	public void stop() throws IOException, InterruptedException {
		if (webSocket != null) {
			webSocket.shutdown();
		}
		if (serverSocket != null) {
			serverSocket.close();
		}
		synchronized (this) {
			for (Peer peer : new ArrayList<>(peers)) {
				peer.close();
			}
		}
	}

	@Override
	public void run() {
		try {
			while (true) {
				SocketPeer peer = new SocketPeer(this, serverSocket.accept(), transport.isNio());
				synchronized (this) {
					peers.add(peer);
				}
				new Thread(peer).start();
			}
		} catch (IOException e) {
			// stopped
		}
	}

	synchronized void handle(Peer peer, Envelope env) {
		if (env == null || env.getCmd() == null) {
			return;
		}
		Command cmd = env.getCmd();
		if (cmd == Command.LOGIN) {
			login(peer, env);
			return;
		}
		if (cmd == Command.CREATE_ACCOUNT) {
			createAccount(peer, env);
			return;
		}
		if (cmd == Command.HEALTH_CHECK) {
			peer.send(new Envelope(null, cmd));
			return;
		}
		bind(peer, env.getUsr());
		User from = peer.user;
		// a log-out is not answered: the app's answer to LOG_OUT is its exit, and a session time-out logs out first
		if (cmd == Command.LOG_OUT) {
			drop(peer);
			peer.close();
			return;
		}
		if (from == null) {
			ack(peer, cmd);
			return;
		}
		switch (cmd) {
		case REFRESH_GAMEPLAYS:
			refreshGames(peer, env);
			break;
		case CREATE_GAME:
			createGame(peer, from, env);
			break;
		case DELETE_GAME:
			deleteGame(peer, from, env);
			break;
		case JOIN_GAME:
		case START_GAME:
		case MOVE:
		case WIN:
		case DRAWN:
		case ABANDON:
		case ABANDON_NO_DIALOGBOX:
		case PLAY_TIMEOUT:
		case PROPOSE_DRAWN:
		case REFUSE_DRAWN:
			play(peer, from, env);
			break;
		case GAME_MESSAGE: {
			SendIMMessage msg = (SendIMMessage) env.getMessage(SendIMMessage.class);
			env.setUsr(view(from));
			boolean echoed = deliver(msg.getRedId(), env) == peer;
			echoed |= deliver(msg.getBlkId(), env) == peer;
			if (!echoed) {
				ack(peer, cmd);
			}
		}
			break;
		case REFRESH_ALL_CHAT_ROOMS:
		case CREATE_ROOM:
		case WHO:
		case JOIN_ROOM:
		case QUIT_ROOM:
		case PUBLIC_MESSAGE:
			chatRoom(peer, from, env);
			break;
		case ADD_TALK_PEOPLE:
			inTalk.add(from.getUname());
			peer.send(new Envelope(null, cmd, new Message()));
			break;
		case PEOPLE_OUT:
			inTalk.remove(from.getUname());
			peer.send(new Envelope(null, Command.PEOPLE_OUT, new Message()));
			break;
		case REFRESH_PEOPLE:
			refreshPeople(peer);
			break;
		case CREATE_IM: {
			CreateIMMessage msg = (CreateIMMessage) env.getMessage(CreateIMMessage.class);
			privateChat(peer, from, env, msg.getRedId(), msg.getBlackId());
		}
			break;
		case IM_MESSAGE: {
			SendIMMessage msg = (SendIMMessage) env.getMessage(SendIMMessage.class);
			privateChat(peer, from, env, msg.getRedId(), msg.getBlkId());
		}
			break;
		case DELETE_IM: {
			DeleteIMMessage msg = (DeleteIMMessage) env.getMessage(DeleteIMMessage.class);
			privateChat(peer, from, env, msg.getRedId(), msg.getBlkId());
		}
			break;
		default:
			// ROBOT (robot games are played on the device) and the commands with no client handler
			ack(peer, cmd);
			break;
		}
	}

	synchronized void closed(Peer peer) {
		peers.remove(peer);
		drop(peer);
	}

	// every command that is not internal gets a reply, or the client's 3.5 s watchdog fires
	private void ack(Peer peer, Command cmd) {
		if (!cmd.isInternalCmd()) {
			peer.send(new Envelope(null, Command.DO_NOTHING));
		}
	}

	/*******************************
	 * Accounts and connections
	 *******************************/

	private void login(Peer peer, Envelope env) {
		User sent = env.getUsr();
		User account = sent == null ? null : accounts.get(sent.getUname());
		if (account == null) {
			peer.send(new Envelope(sent, Command.UNKNOW_USER_NAME, new CreateAccountMessage(sent)));
		} else if (!Objects.equals(account.getPwd(), sent.getPwd())) {
			peer.send(new Envelope(sent, Command.WRONG_PASSWORD));
		} else if (online.containsKey(account.getUname()) && online.get(account.getUname()) != peer) {
			peer.send(new Envelope(sent, Command.USER_ALREADY_CONNECTED));
		} else {
			LoginMessage msg = (LoginMessage) env.getMessage(LoginMessage.class);
			account.setApp(msg == null ? null : msg.getApplication());
			peer.user = account;
			online.put(account.getUname(), peer);
			peer.send(new Envelope(account, Command.LOGIN));
		}
	}

	private void createAccount(Peer peer, Envelope env) {
		CreateAccountMessage msg = (CreateAccountMessage) env.getMessage(CreateAccountMessage.class);
		User user = msg == null ? null : msg.getUsr();
		if (user == null || user.getUname() == null) {
			ack(peer, Command.CREATE_ACCOUNT);
		} else if (accounts.containsKey(user.getUname())) {
			peer.send(new Envelope(env.getUsr(), Command.USERNAME_ALREADY_EXISTS, msg));
		} else {
			user.setId(ObjectId.get());
			accounts.put(user.getUname(), user);
			peer.send(new Envelope(user, Command.CREATE_ACCOUNT, new CreateAccountMessage(user)));
		}
	}

	// a connection that did not log in (the client may open a second one) belongs to the online user its envelopes carry
	private void bind(Peer peer, User usr) {
		User account = usr == null ? null : accounts.get(usr.getUname());
		if (account != null && online.containsKey(account.getUname()) && account.getId().equals(usr.getId())) {
			peer.user = account;
			online.put(account.getUname(), peer);
		}
	}

	private void drop(Peer peer) {
		User user = peer.user;
		if (user == null || online.get(user.getUname()) != peer) {
			return;
		}
		online.remove(user.getUname());
		inTalk.remove(user.getUname());
		chats.remove(user.getUname());
		plays.values().removeIf(p -> p.isNotFull() && p.getRed().equals(user));
		for (ChatRoom room : new ArrayList<>(rooms.values())) {
			if (room.contains(user)) {
				leave(room, user);
			}
		}
	}

	private Peer deliver(ObjectId userId, Envelope env) {
		for (Peer peer : online.values()) {
			if (peer.user.getId().equals(userId)) {
				peer.send(env);
				return peer;
			}
		}
		return null;
	}

	// what other users see of an account: its id and public fields, no password
	private User view(User user) {
		User light = LightUser.getLightUser(user);
		light.setPwd(null);
		return light;
	}

	/*******************************
	 * Game tables
	 *******************************/

	private void refreshGames(Peer peer, Envelope env) {
		RefreshGameMessage msg = (RefreshGameMessage) env.getMessage(RefreshGameMessage.class);
		List<GamePlay> list = new ArrayList<>();
		for (GamePlay play : plays.values()) {
			if (msg.getGameId().equals(play.getGameId())) {
				list.add(play);
			}
		}
		RefreshGameMessage reply = new RefreshGameMessage(msg.getGameId());
		reply.setPlys(list);
		peer.send(new Envelope(null, Command.REFRESH_GAMEPLAYS, reply));
	}

	// the table's id is its creator's id; the echo has the creator's list refreshed
	private void createGame(Peer peer, User from, Envelope env) {
		CreateGameMessage msg = (CreateGameMessage) env.getMessage(CreateGameMessage.class);
		Game game = Game.get(msg.getGameId());
		if (game == null) {
			ack(peer, Command.CREATE_GAME);
			return;
		}
		plays.put(from.getId(), new GamePlay(view(from), game));
		peer.send(new Envelope(null, Command.CREATE_GAME, msg));
	}

	private void deleteGame(Peer peer, User from, Envelope env) {
		DeleteGamePlayMessage msg = (DeleteGamePlayMessage) env.getMessage(DeleteGamePlayMessage.class);
		GamePlay play = plays.get(msg.getPlyId());
		if (play != null && play.getRed().equals(from)) {
			plays.remove(play.getId());
			peer.send(new Envelope(null, Command.DELETE_GAME, msg));
		} else {
			ack(peer, Command.DELETE_GAME);
		}
	}

	private void play(Peer peer, User from, Envelope env) {
		Command cmd = env.getCmd();
		GamePlayMessage msg = (GamePlayMessage) env.getMessage(messageClass(cmd));
		GamePlay play = plays.get(msg.getPlyId());
		if (play == null || play.isFinished()) {
			ack(peer, cmd);
			return;
		}
		boolean player = play.iAmOnePlayer(from);
		switch (cmd) {
		case JOIN_GAME:
			if (!play.isNotFull() || player) {
				((JoinGameMessage) msg).setTaken(true);
				msg.setPly(play);
				peer.send(new Envelope(null, cmd, msg));
				return;
			}
			play.setBlk(view(from));
			play.setStatus(GameStatus.FULL);
			break;
		case START_GAME:
			if (!player || !play.isFull()) {
				ack(peer, cmd);
				return;
			}
			play.setStatus(GameStatus.PLAYING);
			break;
		case MOVE:
		case PROPOSE_DRAWN:
		case REFUSE_DRAWN:
			if (!player || !play.isPlaying()) {
				ack(peer, cmd);
				return;
			}
			break;
		default:
			// the end of the play: won, drawn, abandoned or timed out
			if (!player) {
				ack(peer, cmd);
				return;
			}
			play.setStatus(GameStatus.FINISHED);
			play.setGst(cmd == Command.DRAWN ? GameOutcome.DRAWN : ((AbandonGameMessage) msg).getGst());
			plays.remove(play.getId());
			break;
		}
		msg.setPly(play);
		env.setgId(play.getGameId());
		if (PacType.getType(play.getGame(), msg.getClass()) != null) {
			env.updateMessage(msg);
		} else {
			env.setJsn(serializer.serialize(msg));
		}
		env.setUsr(view(from));
		deliver(play.getRed().getId(), env);
		if (play.getBlk() != null) {
			deliver(play.getBlk().getId(), env);
		}
	}

	private static Class<?> messageClass(Command cmd) {
		switch (cmd) {
		case JOIN_GAME:
			return JoinGameMessage.class;
		case START_GAME:
			return StartGameMessage.class;
		case MOVE:
			return MoveMessage.class;
		case WIN:
			return WinMessage.class;
		case DRAWN:
			return DrawnMessage.class;
		case PROPOSE_DRAWN:
		case REFUSE_DRAWN:
			return ProposeDrawnMessage.class;
		default:
			return AbandonGameMessage.class;
		}
	}

	/*******************************
	 * Chat rooms
	 *******************************/

	// a room's chatters are the users who joined it from the room screen, which handles what the room pushes
	private void chatRoom(Peer peer, User from, Envelope env) {
		Command cmd = env.getCmd();
		switch (cmd) {
		case REFRESH_ALL_CHAT_ROOMS: {
			RefreshAllRoomsMessage reply = new RefreshAllRoomsMessage();
			reply.setRooms(new LinkedHashSet<>(rooms.values()));
			peer.send(new Envelope(null, cmd, reply));
		}
			break;
		case CREATE_ROOM: {
			CreateRoomMessage msg = (CreateRoomMessage) env.getMessage(CreateRoomMessage.class);
			rooms.put(msg.getRoom().getId(), msg.getRoom());
			peer.send(new Envelope(null, cmd, msg));
		}
			break;
		case WHO: {
			WhoMessage msg = (WhoMessage) env.getMessage(WhoMessage.class);
			who(peer, msg.getUsrId(), msg.getRoom().getId());
		}
			break;
		case JOIN_ROOM: {
			JoinRoomMessage msg = (JoinRoomMessage) env.getMessage(JoinRoomMessage.class);
			ChatRoom room = rooms.get(msg.getRoomId());
			if (room == null) {
				who(peer, from.getId(), msg.getRoomId());
				return;
			}
			msg.setUsr(view(from));
			room.addChatter(msg.getUsr());
			toRoom(room, new Envelope(null, cmd, msg));
		}
			break;
		case QUIT_ROOM: {
			QuitRoomMessage msg = (QuitRoomMessage) env.getMessage(QuitRoomMessage.class);
			ChatRoom room = rooms.get(msg.getRoomId());
			if (room != null && room.contains(from)) {
				leave(room, from);
			} else {
				ack(peer, cmd);
			}
		}
			break;
		default: {
			PublicMessage msg = (PublicMessage) env.getMessage(PublicMessage.class);
			ChatRoom room = rooms.get(msg.getRoomId());
			if (room != null && room.contains(from)) {
				msg.setUsr(view(from));
				toRoom(room, new Envelope(null, cmd, msg));
			} else {
				ack(peer, cmd);
			}
		}
			break;
		}
	}

	private void toRoom(ChatRoom room, Envelope env) {
		for (User chatter : room.getChatters()) {
			deliver(chatter.getId(), env);
		}
	}

	// the room's chatters, the one who goes included, are told; the last one out closes the room
	private void leave(ChatRoom room, User user) {
		toRoom(room, new Envelope(null, Command.QUIT_ROOM, new QuitRoomMessage(user.getId(), room.getId())));
		room.getChatters().removeIf(user::equals);
		if (room.isEmpty()) {
			rooms.remove(room.getId());
		}
	}

	// who is in a room; a room that is gone is answered with that room
	private void who(Peer peer, ObjectId usrId, ObjectId roomId) {
		ChatRoom room = rooms.get(roomId);
		if (room != null) {
			peer.send(new Envelope(null, Command.WHO, new WhoMessage(usrId, room)));
		} else {
			RoomNoLongerExistsMessage reply = new RoomNoLongerExistsMessage();
			reply.setRooms(new LinkedHashSet<>(List.of(new ChatRoom(roomId, null))));
			peer.send(new Envelope(null, Command.CHATROOM_NO_LONGER_EXISTS, reply));
		}
	}

	/*******************************
	 * Meet: people and private chats
	 *******************************/

	private void refreshPeople(Peer peer) {
		List<User> people = new ArrayList<>();
		for (Peer other : online.values()) {
			// Meet's profile page shows the list's users: their whole account but for the password
			User user = serializer.deserialize(serializer.serialize(other.user), User.class);
			user.setPwd(null);
			user.setIn(inTalk.contains(user.getUname()));
			people.add(user);
		}
		RefreshPeopleMessage reply = new RefreshPeopleMessage();
		reply.setUsrs(people);
		peer.send(new Envelope(null, Command.REFRESH_PEOPLE, reply));
	}

	// CREATE_IM goes to both users who are in Meet; IM_MESSAGE and DELETE_IM to both users who hold that chat
	private void privateChat(Peer peer, User from, Envelope env, ObjectId redId, ObjectId blkId) {
		Command cmd = env.getCmd();
		String chat = redId.compareTo(blkId) < 0 ? redId + ":" + blkId : blkId + ":" + redId;
		env.setUsr(view(from));
		boolean echoed = false;
		for (Peer other : new ArrayList<>(online.values())) {
			String uname = other.user.getUname();
			Set<String> held = chats.computeIfAbsent(uname, k -> new HashSet<>());
			boolean to = cmd == Command.CREATE_IM ? inTalk.contains(uname) : held.contains(chat);
			if (to && (other.user.getId().equals(redId) || other.user.getId().equals(blkId))) {
				if (cmd == Command.CREATE_IM) {
					held.add(chat);
				} else if (cmd == Command.DELETE_IM) {
					held.remove(chat);
				}
				other.send(env);
				echoed |= other == peer;
			}
		}
		if (!echoed) {
			ack(peer, cmd);
		}
	}
}
