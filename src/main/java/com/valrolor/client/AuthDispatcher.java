/*
 * Routes authentication and session traffic for the game client in both directions. login,
 * createAccount and logOut wrap a User and a message in an Envelope and send it through the
 * GameConnection. dispatch reads each incoming envelope's command, deserializes the JSON body
 * where needed and passes the result to the matching ResponseHandler. Handlers are injected
 * through setters and must be set before their command can arrive, because dispatch calls them
 * without null checks. CREATE_ACCOUNT and LOGIN replies store the user in the shared GameContext,
 * and LOG_OUT runs reset.
 */
package com.valrolor.client;

import com.valrolor.boardgame.GamePlayController;
import com.valrolor.commonpac.ISerializer;
import com.valrolor.commonpac.SerializerFactory;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.enums.Command;
import com.valrolor.commonpac.enums.Game;
import com.valrolor.commonpac.messages.CreateAccountMessage;
import com.valrolor.commonpac.messages.Envelope;
import com.valrolor.commonpac.messages.LoginMessage;
import com.valrolor.commonpac.messages.Message;
import com.valrolor.commonpac.messages.TestMessage;
import com.valrolor.commonpac.messages.WarningMessage;

import java.io.IOException;

import org.apache.log4j.Logger;

public class AuthDispatcher {
  /**
   * Serializer shared by the dispatch cases to turn envelope JSON into typed message objects.
   */
  protected ISerializer serializer = SerializerFactory.buildSerializer();

  protected final String className = getClass().getSimpleName();

  private final Logger logger = Logger.getLogger(AuthDispatcher.class);
  
  /**
   * Used both to send envelopes and, in reset, to stop timers and shut the link down.
   */
  protected GameConnection connection;
  
  protected GameContext client;

  protected ResponseHandler usernameTakenHandler;
  
  protected ResponseHandler unknownUserHandler;
  protected ResponseHandler wrongPasswordHandler;
  protected ResponseHandler alreadyConnectedHandler;
  protected ResponseHandler createAccountHandler;
  protected ResponseHandler loginHandler;
  
  protected ResponseHandler incompatibleVersionHandler;
  
  protected ResponseHandler logoutHandler;
  
  protected ResponseHandler sessionHandler;
  
  protected ResponseHandler disconnectHandler;

  protected ResponseHandler warningHandler;

  public AuthDispatcher(GameConnection connection, GameContext client) {
      this.connection = connection;
      this.client = client;
  }
  
  /**
   * Tears down local session state in a fixed order. Game plays and game-manager timers go first,
   * then the heartbeat and the server timeout (stopped with DO_NOTHING and logging off). The
   * logging-out flag is raised before the connection is shut down, and only then is logoutHandler
   * called. logoutHandler must be set, or the call fails after the connection is already closed.
   */
  public void reset() {
	  GamePlayController gameMgr = client.getGameManager();
	  gameMgr.clearGamePlays();
	  gameMgr.stopRefresh();
	  gameMgr.stopKeepAlive();
      connection.stopHeartbeat();
	  connection.stopServerTimeout(Command.DO_NOTHING, false);
	  connection.setLoggingOut(true);
	  closeConnection();
      logoutHandler.handle();
  }

  /**
   * Only sends an empty LOG_OUT message and closes nothing itself; the local teardown runs in
   * reset when dispatch receives a LOG_OUT envelope.
   */
  public void logOut(User user) throws IOException {
	  Message msg = new Message();

	  Envelope env = new Envelope(user, Command.LOG_OUT, msg);
	  connection.sendEnvelope(env);
  }

  /**
   * Commands not listed fall to default and are ignored. For WRONG_PASSWORD and
   * USER_ALREADY_CONNECTED the handler gets the envelope's user as it arrived.
   */
  public void dispatch(Envelope env) {
    Command cmd = env.getCmd();
    String json = env.getJsn();
    User user = env.getUsr();

    switch (cmd) {

    case HEALTH_CHECK:
        // A health check answers true through the connection's callback rather than through a
        // ResponseHandler.
        connection.getCallback().onResult(true);
        break;
        
    case UNKNOW_USER_NAME: {
      CreateAccountMessage msg = serializer.deserialize(json, CreateAccountMessage.class);
      // Here the user is taken from the message body, replacing the envelope's user before the
      // handler sees it.
      user = msg.getUsr();
      unknownUserHandler.handle(user);
    }
      break;

    case WRONG_PASSWORD:
      wrongPasswordHandler.handle(user);
      break;

    case USER_ALREADY_CONNECTED:
      alreadyConnectedHandler.handle(user);
      break;

    case USERNAME_ALREADY_EXISTS: {
      CreateAccountMessage msg = serializer.deserialize(json, CreateAccountMessage.class);
      // Unlike the unknown-user case, this handler receives the whole CreateAccountMessage rather
      // than a User.
      usernameTakenHandler.handle(msg);
    }
      break;

    case CREATE_ACCOUNT: {
      CreateAccountMessage msg = serializer.deserialize(json, CreateAccountMessage.class);
      user = env.getUsr();

      // The envelope's user becomes the context's current user before the handler runs, so the
      // handler can already read it from GameContext.
      client.setUser(user);

      createAccountHandler.handle(msg);
    }
      break;

    case LOGIN: {
      user = env.getUsr();
      // The app field is cleared on the received user before it is stored in the context.
      user.setApp(null);
      client.setUser(user);

      // Clears the true value that reset sets, so a login after a logout starts with logging-out
      // off.
      connection.setLoggingOut(false);
      loginHandler.handle(user);
    }
      break;

    case INCOMPATIBLE_VERSION:
      incompatibleVersionHandler.handle();
      break;

    case LOG_OUT:
      reset();
      break;

    case TEST:
		TestMessage tmsg = serializer.deserialize(json, TestMessage.class);
		logger.debug("MSG : " + tmsg.getMsg());
		break;
      
    case DISPLAY_WARNING:
        WarningMessage wmsg = serializer.deserialize(json, WarningMessage.class);
        warningHandler.handle(wmsg);
        break;
          
    default:
      break;
    }
  }
  
  public void setUsernameTakenHandler(ResponseHandler handler) {
    usernameTakenHandler = handler;
  }

  /**
   * Builds a fresh User with the locale in its lng field and a null id, and sends it with a
   * LoginMessage holding game, level and app; any LOGIN envelope received afterwards is handled by
   * dispatch.
   */
  public void login(String name, String password, Game game, int level, String loc, String app) throws IOException {
    User user = new User(name, password);
    user.setLng(loc);
    user.setId(null);
    
    LoginMessage login = new LoginMessage(game, level, app);

    Envelope env = new Envelope(user, Command.LOGIN, login);
    connection.sendEnvelope(env);
  }

  public void closeConnection() {
	  connection.shutdown();
  }
  
  /**
   * Nulls the id on the caller's own User object, then sends that user both as the envelope user
   * and inside a CreateAccountMessage.
   */
  public void createAccount(User user) throws IOException {
    user.setId(null);
    CreateAccountMessage msg = new CreateAccountMessage(user);

    Envelope env = new Envelope(user, Command.CREATE_ACCOUNT, msg);
    connection.sendEnvelope(env);
  }

  public void setCreateAccountHandler(ResponseHandler createAccountHandler) {
    this.createAccountHandler = createAccountHandler;
  }

  /**
   * @return the sessionHandler
   */
  public ResponseHandler getSessionHandler() {
    return sessionHandler;
  }

  /**
   * @param handler
   *          the unknownUserHandler to set
   */
  public void setUnknownUserHandler(ResponseHandler handler) {
    unknownUserHandler = handler;
  }

  /**
   * @param wrongPasswordHandler
   *          the wrongPasswordHandler to set
   */
  public void setWrongPasswordHandler(ResponseHandler wrongPasswordHandler) {
    this.wrongPasswordHandler = wrongPasswordHandler;
  }

  /**
   * @param alreadyConnectedHandler
   *          the alreadyConnectedHandler to set
   */
  public void setAlreadyConnectedHandler(ResponseHandler alreadyConnectedHandler) {
    this.alreadyConnectedHandler = alreadyConnectedHandler;
  }

  
  /**
   * @param loginHandler
   *          the loginHandler to set
   */
  public void setLoginHandler(ResponseHandler loginHandler) {
    this.loginHandler = loginHandler;
  }
  
  public void setLogoutHandler(ResponseHandler logoutHandler) {
    this.logoutHandler = logoutHandler;
  }

  /**
   * @param sessionHandler
   *          the sessionHandler to set
   */
  public void setSessionHandler(ResponseHandler sessionHandler) {
    this.sessionHandler = sessionHandler;
  }

  /**
   * @param disconnectHandler
   *          the disconnectHandler to set
   */
  public void setDisconnectHandler(ResponseHandler disconnectHandler) {
    this.disconnectHandler = disconnectHandler;
  }

  public ResponseHandler getDisconnectHandler() {
    return disconnectHandler;
  }
  
  public void setWarningHandler(ResponseHandler warningHandler) {
    this.warningHandler = warningHandler;
  }
  
  public void setIncompatibleVersionHandler(ResponseHandler incompatibleVersionHandler) {
      this.incompatibleVersionHandler = incompatibleVersionHandler;
  }

}
