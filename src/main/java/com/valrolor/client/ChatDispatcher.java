/*
 * Client side of chat rooms. The send methods build chat messages from the current user in
 * GameContext, serialize them to JSON and send them as Envelopes that carry no user of their own.
 * dispatch deserializes incoming chat envelopes by command and passes each message to its
 * ResponseHandler. Except for privateMessageHandler, every handler dispatch uses is called without
 * a null check, so each must be set before its command arrives. The dispatcher also owns a list of
 * ChatRoom objects that callers read by index or as a whole.
 */
package com.valrolor.client;

import com.valrolor.commonpac.ISerializer;
import com.valrolor.commonpac.SerializerFactory;
import com.valrolor.commonpac.beans.ChatRoom;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.enums.Command;
import com.valrolor.commonpac.messages.Envelope;
import com.valrolor.commonpac.messages.chat.ChatterLeftRoomMessage;
import com.valrolor.commonpac.messages.chat.CreateRoomMessage;
import com.valrolor.commonpac.messages.chat.JoinRoomMessage;
import com.valrolor.commonpac.messages.chat.PrivateMessage;
import com.valrolor.commonpac.messages.chat.PublicMessage;
import com.valrolor.commonpac.messages.chat.QuitRoomMessage;
import com.valrolor.commonpac.messages.chat.ReconnectMessage;
import com.valrolor.commonpac.messages.chat.RefreshAllRoomsMessage;
import com.valrolor.commonpac.messages.chat.RefreshOneRoomMessage;
import com.valrolor.commonpac.messages.chat.RoomNoLongerExistsMessage;
import com.valrolor.commonpac.messages.chat.WhoMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.bson.types.ObjectId;

public class ChatDispatcher {
  private final String className = getClass().getSimpleName();

  protected ISerializer serializer = SerializerFactory.buildSerializer();

  private final Logger logger = Logger.getLogger(AuthDispatcher.class);

  private GameConnection connection;

  private GameContext context;

  private List<ChatRoom> rooms;

  private ResponseHandler whoHandler;
  private ResponseHandler privateMessageHandler;
  private ResponseHandler publicMessageHandler;
  private ResponseHandler createRoomHandler;
  private ResponseHandler refreshRoomHandler;
  private ResponseHandler joinRoomHandler;
  private ResponseHandler quitRoomHandler;
  private ResponseHandler refreshAllRoomsHandler;
  private ResponseHandler roomGoneHandler;
  private ResponseHandler chatterLeftHandler;
  private ResponseHandler reconnectHandler;

  public ChatDispatcher(GameConnection connection, GameContext context) {
    this.connection = connection;
    this.context = context;
    this.rooms = new ArrayList<>();
  }

  /**
   * An index of -1 means no room and gives null. Any other index must lie inside the list, or
   * List.get throws IndexOutOfBoundsException. num must not be null, because it is unboxed for the
   * comparison.
   */
  public ChatRoom getRoom(Integer num) {
    return (num == -1) ? null : rooms.get(num);
  }

  public List<ChatRoom> getRooms() {
    // Returns the live list, not a copy, so changes made by a caller are also seen through
    // getRoom.
    return rooms;
  }

  /**
   * Needs a logged-in user in the context, because the request carries that user's id along with
   * the room.
   */
  public void sendWho(ChatRoom room) throws IOException {
    ObjectId id = context.getUser().getId();

    WhoMessage msg = new WhoMessage(id, room);

    send(new Envelope(Command.WHO, serializer.serialize(msg)));
  }

  public void dispatch(Envelope env) {
    Command cmd = env.getCmd();
    String json = env.getJsn();

    switch (cmd) {

    case WHO: {
      WhoMessage msg = serializer.deserialize(json, WhoMessage.class);
      whoHandler.handle(msg);
    }
      break;

    case REFRESH_CHAT_ROOM: {
      RefreshOneRoomMessage msg = serializer.deserialize(json, RefreshOneRoomMessage.class);
      refreshRoomHandler.handle(msg);
    }
      break;

    case REFRESH_ALL_CHAT_ROOMS: {
      RefreshAllRoomsMessage msg = serializer.deserialize(json, RefreshAllRoomsMessage.class);
      refreshAllRoomsHandler.handle(msg);
    }
      break;

    case PUBLIC_MESSAGE: {
      PublicMessage msg = serializer.deserialize(json, PublicMessage.class);
      publicMessageHandler.handle(msg);
    }
      break;

    case PRIVATE_MESSAGE: {
      PrivateMessage msg = serializer.deserialize(json, PrivateMessage.class);
      // no screen shows a private message in a room: nothing sets this handler
      if (privateMessageHandler != null)
        privateMessageHandler.handle(msg);
    }
      break;

    case CREATE_ROOM: {
      CreateRoomMessage msg = serializer.deserialize(json, CreateRoomMessage.class);
      createRoomHandler.handle(msg);
    }
      break;

    case JOIN_ROOM: {
      JoinRoomMessage msg = serializer.deserialize(json, JoinRoomMessage.class);
      joinRoomHandler.handle(msg);
    }
      break;

    case QUIT_ROOM: {
      QuitRoomMessage msg = serializer.deserialize(json, QuitRoomMessage.class);
      quitRoomHandler.handle(msg);
    }
      break;

    case QUIT_ALL_CHATROOMS: {
      // Quitting all rooms arrives as the same QuitRoomMessage type and goes to the same handler
      // as a single quit, so that handler must cope with both.
      QuitRoomMessage msg = serializer.deserialize(json, QuitRoomMessage.class);
      quitRoomHandler.handle(msg);
    }
      break;

    case CHATROOM_NO_LONGER_EXISTS: {
      RoomNoLongerExistsMessage msg = serializer.deserialize(json, RoomNoLongerExistsMessage.class);
      roomGoneHandler.handle(msg);
    }
      break;

    case CHATTER_LEFT_ROOM: {
      ChatterLeftRoomMessage msg = serializer.deserialize(json, ChatterLeftRoomMessage.class);
      chatterLeftHandler.handle(msg);
    }
      break;

      case RECONNECT: {
          ReconnectMessage msg = serializer.deserialize(json, ReconnectMessage.class);
          reconnectHandler.handle(msg);
      }
          break;

    default:
      break;
    }
  }

  public void setCreateRoomHandler(ResponseHandler createRoomHandler) {
    this.createRoomHandler = createRoomHandler;
  }

  /**
   * Only the room name is set locally. A CREATE_ROOM envelope received later is passed by dispatch
   * to createRoomHandler.
   */
  public void createRoom(String name) throws IOException {
    ChatRoom room = new ChatRoom(name);

    CreateRoomMessage msg = new CreateRoomMessage(room);

    send(new Envelope(Command.CREATE_ROOM, serializer.serialize(msg)));
  }

  /**
   * Sends an empty request. A REFRESH_ALL_CHAT_ROOMS envelope received later goes to
   * refreshAllRoomsHandler.
   */
  public void refreshAllRooms() throws IOException {
    RefreshAllRoomsMessage msg = new RefreshAllRoomsMessage();

    send(new Envelope(Command.REFRESH_ALL_CHAT_ROOMS, serializer.serialize(msg)));
  }

  /**
   * Single path for every outgoing chat envelope; an IOException from the connection passes
   * straight to the caller.
   */
  public void send(Envelope env) throws IOException {
    connection.sendEnvelope(env);
  }

  public void setRefreshRoomHandler(ResponseHandler refreshRoomHandler) {
    this.refreshRoomHandler = refreshRoomHandler;
  }

  public void setRefreshAllRoomsHandler(ResponseHandler refreshAllRoomsHandler) {
    this.refreshAllRoomsHandler = refreshAllRoomsHandler;
  }

  public void setRoomGoneHandler(ResponseHandler roomGoneHandler) {
    this.roomGoneHandler = roomGoneHandler;
  }

  public void setChatterLeftHandler(ResponseHandler chatterLeftHandler) {
    this.chatterLeftHandler = chatterLeftHandler;
  }

  public void setReconnectHandler(ResponseHandler reconnectHandler) {
    this.reconnectHandler = reconnectHandler;
  }

  public void setWhoHandler(ResponseHandler handler) {
    whoHandler = handler;
  }

  public void setPublicMessageHandler(ResponseHandler publicMessageHandler) {
    this.publicMessageHandler = publicMessageHandler;
  }

  public void setJoinRoomHandler(ResponseHandler joinRoomHandler) {
    this.joinRoomHandler = joinRoomHandler;
  }

  public void setQuitRoomHandler(ResponseHandler quitRoomHandler) {
    this.quitRoomHandler = quitRoomHandler;
  }

  /**
   * Sends the full current user with the room id, whereas quitRoom sends only the user id.
   */
  public void joinRoom(ChatRoom room) throws IOException {
    JoinRoomMessage msg = new JoinRoomMessage(context.getUser(), room.getId());

    send(new Envelope(Command.JOIN_ROOM, serializer.serialize(msg)));
  }

  public void quitRoom(ChatRoom room) throws IOException {
    QuitRoomMessage msg = new QuitRoomMessage(context.getUser().getId(), room.getId());

    send(new Envelope(Command.QUIT_ROOM, serializer.serialize(msg)));
  }

  /**
   * The message carries the sender's full User object, the room id and the text.
   */
  public void sendPublicMessage(ChatRoom room, String text) throws IOException {
    PublicMessage msg = new PublicMessage(context.getUser(), room.getId(), text);

    send(new Envelope(Command.PUBLIC_MESSAGE, serializer.serialize(msg)));
  }

}
