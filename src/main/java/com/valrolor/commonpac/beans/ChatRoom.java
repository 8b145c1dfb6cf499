/*
 * Holds a named chat room with an ordered set of chatters and an owner id, on top of PacBean's id
 * and dates. Membership goes through addChatter, contains and removeChatter, which rely on User's
 * uname-based equals and hashCode, so two users with the same uname count as one chatter. Rooms
 * compare equal by id alone.
 */
package com.valrolor.commonpac.beans;

import com.google.gson.annotations.Expose;

import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

import org.bson.types.ObjectId;

public class ChatRoom extends PacBean {

	private static final long serialVersionUID = 8840367468972308263L;

	/**
	 * Marked so that Gson's Expose handling neither writes nor reads the owner id, so JSON copies
	 * of a room carry no owner.
	 */
	@Expose(serialize = false, deserialize = false)
	private ObjectId ownerId;
	@Expose
	private Set<User> chatters = new LinkedHashSet<>();
	@Expose
	private String name;

	public ChatRoom() {
		super();
	}

	/**
	 * Sets uDate to now, which the no-argument constructor leaves null. Both constructors get a
	 * fresh id and cDate from PacBean.
	 */
	public ChatRoom(String name) {
		super();
		this.name = name;
		this.uDate = new Date();
	}

	public ChatRoom(org.bson.types.ObjectId id, String name) {
		this(name);
		this.id = id;
	}

	public ChatRoom(org.bson.types.ObjectId id, org.bson.types.ObjectId ownerId, String name) {
		this(id, name);
		this.ownerId = ownerId;
	}

	public void addChatter(User user) {
		if (!contains(user)) {
			chatters.add(user);
		}
	}
	
	/**
	 * Scans linearly with User.equals, so a match means the same uname, not the same id.
	 */
	public boolean contains(User user) {
		for (User u : chatters) {
			if (user.equals(u)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof ChatRoom))
			return false;

		ChatRoom chatRoom = (ChatRoom)object;
		return this.id == null ? chatRoom.getId() == null : this.id.equals(chatRoom.getId());
	}

	public int getChatterNumbers() {
		return this.chatters.size();
	}

	/**
	 * Returns the live set, so changes made by the caller alter the room.
	 */
	public Set<User> getChatters() {
		return chatters;
	}
	public String getName() {
		return name;
	}

	public org.bson.types.ObjectId getOwnerId() {
		return ownerId;
	}

	@Override
	public Date getuDate() {
		return uDate;
	}

	public boolean isEmpty() {
		return this.chatters.isEmpty();
	}
	public void removeChatter(User u) {
		this.chatters.remove(u);
	}
	public void setChatters(Set<User> chatters) {
		this.chatters = chatters;
	}

	public void setOwnerId(org.bson.types.ObjectId ownerId) {
		this.ownerId = ownerId;
	}

	@Override
	public void setuDate(Date uDate) {
		this.uDate = uDate;
	}

	@Override
	public String toString() {
		return "Name:" + this.name + " ownerId:" + this.ownerId + " chatters:" + this.chatters.size();
	}

}
