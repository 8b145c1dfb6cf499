/*
 * Holds the two users of one chat in a fixed order, and its messages in the order they were added.
 * involves compares the ids position by position. getFirstId and getSecondId return null for a
 * missing user instead of failing.
 */
package com.valrolor.client.chat;

import com.valrolor.commonpac.beans.User;

import java.util.ArrayList;
import java.util.List;

import org.bson.types.ObjectId;

public class Conversation {
	private User firstUser;
	private User secondUser;
	
	private List<ChatMessage> messages;
	
	public Conversation(User firstUser, User secondUser) {
		super();
		this.firstUser = firstUser;
		this.secondUser  = secondUser;
		this.messages = new ArrayList<ChatMessage>();
	}
	
	/**
	 * red is unboxed for ChatMessage, so a null Boolean throws NullPointerException; the new
	 * message is both stored and returned.
	 */
	public ChatMessage addMessage(Boolean red, String msg){
		ChatMessage message = new ChatMessage(red, msg);
		this.messages.add(message);
		return message;
	}
	
	/**
	 * Returns the live list, so callers see later additions and can change it.
	 */
	public List<ChatMessage> getMessages(){
		return this.messages;
	}

	// Matches only the exact (first, second) order of the two users
	public boolean involves(ObjectId firstUid, ObjectId secondUid){
		// Expects both users to be set; unlike getFirstId, a null user here throws
		// NullPointerException.
		ObjectId firstId = this.firstUser.getId();
		ObjectId secondId = this.secondUser.getId();
		
		return firstId.equals(firstUid) && secondId.equals(secondUid);
	}
	
	public User getFirstUser() {
		return firstUser;
	}

	public User getSecondUser() {
		return secondUser;
	}

	public ObjectId getFirstId(){
		return this.firstUser == null ? null : this.firstUser.getId();
	}

	public ObjectId getSecondId(){
		return this.secondUser == null ? null : this.secondUser.getId();
	}
}
