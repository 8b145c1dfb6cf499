/*
 * Links the chat and people-list screens to the game connection. Public methods wrap user actions
 * in Envelopes and send them. handleEnvelope applies the server's replies to the ChatManager and
 * the shared UserListModel, then calls the matching ResponseHandler. Conversations are added,
 * filled and removed when the server's CREATE_IM, IM_MESSAGE or DELETE_IM arrives, not when the
 * request is sent. A PeopleRefreshTimer calls refreshPeople periodically once startRefresh runs.
 */
package com.valrolor.client.chat;

import com.zendenex.util.Debug;
import com.zendenex.util.StringUtils;
import com.valrolor.client.GameConnection;
import com.valrolor.client.GameContext;
import com.valrolor.client.ResponseHandler;
import com.valrolor.client.UserListModel;
import com.valrolor.codec.PeopleRefreshTimer;
import com.valrolor.commonpac.ISerializer;
import com.valrolor.commonpac.SerializerFactory;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.enums.Command;
import com.valrolor.commonpac.messages.Envelope;
import com.valrolor.commonpac.messages.Message;
import com.valrolor.commonpac.messages.talk.CreateIMMessage;
import com.valrolor.commonpac.messages.talk.DeleteIMMessage;
import com.valrolor.commonpac.messages.talk.RefreshPeopleMessage;
import com.valrolor.commonpac.messages.talk.SendIMMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Observable;

import org.apache.log4j.Logger;
import org.bson.types.ObjectId;

public class TalkController extends Observable {
	/**
	 * Static, so every TalkController shares one model, and each constructor call replaces it.
	 */
	private static UserListModel peopleModel;

	private GameConnection sender;
	
	private GameContext session;
	private ChatManager chats;
	private PeopleRefreshTimer refreshTimer;
	
	/**
	 * Each handler must be set through its setter before the matching command arrives, because
	 * handleEnvelope calls it without a null check.
	 */
	private ResponseHandler addPeopleListener;
	private ResponseHandler peopleInListener;
	private ResponseHandler imCreatedListener;
	private ResponseHandler imMessageListener;
	private ResponseHandler imDeletedListener;

	private ISerializer serializer = SerializerFactory.buildSerializer();

	final private Logger log = Logger
			.getLogger(TalkController.class);

	public TalkController(GameConnection sender, GameContext session) {
		this.sender = sender;
		this.session = session;
		TalkController.peopleModel = new UserListModel(session);
		this.chats = ChatManager.create(session);

		this.session = session;
		// The session's ping interval is the refresh period; the timer does not run until
		// startRefresh.
		this.refreshTimer = new PeopleRefreshTimer(this, session.getPingInterval());

	}

	/**
	 * A null envelope is skipped. When the session keeps alive, the heartbeat starts before every
	 * command except a people refresh. An IOException from the send goes to the caller.
	 */
	private void sendEnvelope(Envelope envelope) throws IOException {
		if (envelope != null) {
			Command cmd = envelope.getCmd();
			boolean keepAlive = this.session.isKeepAlive();

			if (!cmd.isPeopleRefresh() && keepAlive) {
				this.sender.startHeartbeat();
			}

			this.sender.sendEnvelope(envelope);
		}
	}

	public static UserListModel getPeopleModel() {
		return TalkController.peopleModel;
	}

	public void addTalkPeople() {
		Envelope envelope = new Envelope(this.session.getUser(), Command.ADD_TALK_PEOPLE, new Message());

		try {
			// Sent straight through the connection, so no heartbeat is started and a failed send
			// is only logged.
			this.sender.sendEnvelope(envelope);
		} catch (IOException e) {
			this.log.error(e);
			String error = Debug.stackTraceToString(e);
			this.log.error(error);
		}
	}

	public void createIm(User blackUser) throws IOException {
		User userFrom = this.session.getUser();

		// Ends quietly when the target is the session user or a conversation between the two
		// already exists in either order.
		if (userFrom.equals(blackUser) || this.chats.exists(userFrom.getId(), blackUser.getId())){
			return;
		}

		CreateIMMessage msg = new CreateIMMessage(userFrom, blackUser);

		Envelope envelope = new Envelope(this.session.getUser(), Command.CREATE_IM, msg);
		this.sendEnvelope(envelope);
	}
	
	public void deleteIm(User firstUser, User blackUser) throws IOException {
		// Only checks that some conversation exists, not this pair.
		if (this.chats.size() == 0) {
			return;
		}
		
		DeleteIMMessage msg = new DeleteIMMessage(firstUser.getId(), blackUser.getId());
		Envelope envelope = new Envelope(this.session.getUser(), Command.DELETE_IM, msg);
		this.sendEnvelope(envelope);
	}	

	public void handleEnvelope(Envelope envelope) {
		Command cmd = envelope.getCmd();
		String jsn = envelope.getJsn();
		
		switch (cmd) {
		case ADD_TALK_PEOPLE:
			this.session.getUser().setIn(true);
			this.addPeopleListener.handle();
			
			break;
		case PEOPLE_IN:
			this.session.getUser().setIn(true);
			this.peopleInListener.handle();
			
			break;
		case PEOPLE_OUT:
			this.session.getUser().setIn(false);
			
			break;
		case REFRESH_PEOPLE:
			// Replaces the whole people list with the users in the message.
			RefreshPeopleMessage pM = this.serializer.deserialize(jsn, RefreshPeopleMessage.class);
			this.updatePeople(pM.getUsrs());
			
			break;
		case CREATE_IM:
			CreateIMMessage cM = this.serializer.deserialize(jsn, CreateIMMessage.class);

			User firstPlayer = cM.getRed();
			User blackPlayer = cM.getBlack();
			
			// A conversation already held in either order is neither added again nor reported to
			// imCreatedListener.
			boolean exists = this.chats.exists(firstPlayer.getId(), blackPlayer.getId());
			if (!exists) {
				this.chats.createConversation(firstPlayer, blackPlayer);
				this.imCreatedListener.handle(cM);
			}
			
			break;
		case IM_MESSAGE:
			SendIMMessage mM = this.serializer.deserialize(jsn, SendIMMessage.class);
			
			// firstId, blackId and conv are declared here and reused by DELETE_IM, since all cases
			// share the switch's scope.
			ObjectId firstId = mM.getRedId();
			ObjectId blackId = mM.getBlkId();
			// find matches only the stored (red, black) order, so a conversation held the other
			// way round gives null and addMessage throws NullPointerException.
			Conversation conv = this.chats.find(firstId, blackId);
			
			conv.addMessage(mM.isRed(), mM.getMsg());
			// Selecting after appending lets observers show the conversation that just received
			// the message.
			this.chats.select(conv);
			this.imMessageListener.handle(mM);
			
			break;
		case DELETE_IM:
			DeleteIMMessage dM = this.serializer.deserialize(jsn, DeleteIMMessage.class);
			
			firstId = dM.getRedId();
			blackId = dM.getBlkId();
			conv = this.chats.find(firstId, blackId);
			
			// remove throws RuntimeException when find returned null.
			this.chats.remove(conv);
			this.imDeletedListener.handle(dM);
			
			break;

		default:
			break;
		}
	}
	
	public void setImMessageListener(ResponseHandler imMessageListener) {
		this.imMessageListener = imMessageListener;
	}

	public void updatePeople(Collection<User> players) {
		TalkController.peopleModel.setUsers(players);
	}

	public void sendIm(boolean red, User firstUser, User blackUser, String text) throws IOException {
		if (StringUtils.isEmpty(text)){
			return;
		}

		// Empty text was dropped above; here the text is cut with a limit of 300 before it is sent
		// with both users' ids.
		String textTruncated = StringUtils.truncate(text, 300);
		SendIMMessage msg = new SendIMMessage(red, firstUser.getId(), blackUser.getId(), textTruncated);
		Envelope envelope = new Envelope(this.session.getUser(), Command.IM_MESSAGE, msg);
		this.sendEnvelope(envelope);
	}

	public void sendPeopleOut() {
		Envelope envelope = new Envelope(this.session.getUser(), Command.PEOPLE_OUT, new Message());

		try {
			this.sender.sendEnvelope(envelope);
		} catch (IOException e) {
			this.log.error(e);
			String error = Debug.stackTraceToString(e);
			this.log.error(error);
		}
	}

	public void setImDeletedListener(ResponseHandler imDeletedListener) {
		this.imDeletedListener = imDeletedListener;
	}

	public void refreshPeople() {
		RefreshPeopleMessage msg = new RefreshPeopleMessage();
		Envelope envelope = new Envelope(this.session.getUser(), Command.REFRESH_PEOPLE, msg);

		try {
			this.sender.sendEnvelope(envelope);
		} catch (IOException e) {
			this.log.error(e);
			String error = Debug.stackTraceToString(e);
			this.log.error(error);
		}
	}

	public void setImCreatedListener(ResponseHandler imCreatedListener) {
		this.imCreatedListener = imCreatedListener;
	}

	public void setAddPeopleListener(ResponseHandler addPeopleListener) {
		this.addPeopleListener = addPeopleListener;
	}

	public ChatManager getChats() {
		return chats;
	}

	public void setPeopleInListener(ResponseHandler peopleInListener) {
		this.peopleInListener = peopleInListener;
	}

	public void startRefresh(){
		this.refreshTimer.start();
	}

	public void stopRefresh(){
		this.log.debug("Stopping people refresh");

		if (this.refreshTimer != null){
			// pause only sets a flag: the timer keeps its schedule and each tick skips the refresh
			// until resumeRefresh.
			this.refreshTimer.pause();
		}
	}
	
	// leaving Meet: no more refresh, and the others' lists drop the user
	public void stop(){
		stopRefresh();
		sendPeopleOut();
	}

	public void resumeRefresh(){
		this.log.debug("Resuming people refresh");

		if (this.refreshTimer != null){
			this.refreshTimer.resume();
		}
	}

	public void clearPeople() {
		// Empties the shared model by handing it a new empty list.
		TalkController.peopleModel.setUsers(new ArrayList<User>());
	}
}
