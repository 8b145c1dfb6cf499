/*
 * Keeps the client's ordered list of conversations and the selected one, and notifies observers of
 * each change with a list whose first item is a ChatEvent. CREATE carries the other user's display
 * name and the conversation. SELECT carries the list index and the conversation. DELETE carries
 * the index the conversation had before removal. Lookups match the stored user order, so exists
 * tries both orders.
 */
package com.valrolor.client.chat;

import com.zendenex.util.StringUtils;
import com.valrolor.client.GameContext;
import com.valrolor.commonpac.beans.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.bson.types.ObjectId;

public class ChatManager extends Observable {
	private static ChatManager instance;
	
	private List<Conversation> conversations;
	/**
	 * Written by select, setSelected and fireCreate, so creating a conversation also makes it the
	 * selected one.
	 */
	private Conversation selected;
	
	private GameContext client;
	
	private ChatManager(GameContext client){
		this.client = client;
		this.conversations = new ArrayList<Conversation>();
	}
	
	public static ChatManager create(GameContext client){
		instance = new ChatManager(client);
		return instance;
	}
	
	/**
	 * Fires CREATE then SELECT for every conversation in list order, so observers rebuild their
	 * view and the last conversation ends up selected; with an empty list nothing is sent.
	 */
	public void refreshAll(){
		this.client.getChatManager();
		
		for (Conversation conv : this.conversations){
			this.fireCreate(conv);
			this.select(conv);
		}
	}
	
	public void selectAt(int i){
		this.select(this.get(i));
	}
	
	public void createConversation(User firstUser, User blackUser){
		this.client.getChatManager();

		Conversation conv = new Conversation(firstUser, blackUser);
		this.conversations.add(conv);
		this.fireCreate(conv);
	}

	// Notifies observers with [CREATE, name of the other user, conversation]
	public void fireCreate(Conversation conv){
		this.selected = conv;

		User userFrom = this.client.getUser();
		User userTo = conv.getFirstUser();
		User userToBlk = conv.getSecondUser();
		String contactName = userFrom.equals(userTo) ? StringUtils.displayName(userToBlk.getUname()) : StringUtils.displayName(userTo.getUname());

		List<Object> infos = new ArrayList<Object>();
		infos.add(ChatEvent.CREATE);
		infos.add(contactName);
		infos.add(conv);
		this.setChanged();
		this.notifyObservers(infos);
	}

	/**
	 * Both orders are tried because find only matches a conversation stored as (first, second).
	 */
	public boolean exists(ObjectId firstUid, ObjectId blackUid){
		Conversation cV = this.find(firstUid, blackUid);
		Conversation cN = this.find(blackUid, firstUid);
		
		return cV != null || cN != null;
	}
	
	public int size(){
		return this.conversations.size();
	}
	
	public Conversation get(int i){
		return this.conversations.get(i);
	}
	
	public Conversation find(ObjectId firstUid, ObjectId blackUid){
		for (Conversation conv: conversations){
			if (conv.involves(firstUid, blackUid)){
				return conv;
			}
		}
		
		return null;
	}
	
	public void remove(Conversation conv){
		if (conv == null){
			throw new RuntimeException("Internal error: chat can nOT be null");
		}
		
		// Taken before removal, since afterwards indexOf would return -1; a conversation not in
		// the list also gives -1, leaves the list as it is, and still sends DELETE with -1.
		int index = this.indexOf(conv);
		
		this.conversations.remove(conv);
		
		List<Object> infos = new ArrayList<Object>();
		infos.add(ChatEvent.DELETE);
		infos.add(index);
		this.setChanged();
		this.notifyObservers(infos);
	}

	public Conversation getSelected() {
		return this.selected;
	}
	
	public void select(Conversation chat){
		this.setSelected(chat);
		List<Object> infos = new ArrayList<Object>();
		
		// -1 when chat is not in the list, including when chat is null.
		int index = indexOf(chat);
		infos.add(ChatEvent.SELECT);
		infos.add(index);
		infos.add(chat);
		this.setChanged();
		this.notifyObservers(infos);
	}
	
	public int indexOf(Conversation chat){
		return this.conversations.indexOf(chat);
	}

	public boolean isEmpty(){
		return this.conversations.isEmpty();
	}
	
	public void setSelected(Conversation selected) {
		this.selected = selected;
	}

}
