/*
 * Snapshot of server counters and user lists, filled through setters and carried either as a JAXB
 * root element named ServerReport or as Gson JSON. No field is derived from another: the counts
 * beside talkUsers and users, and the pairs of similarly named play counters, are stored as given,
 * so whoever fills the report keeps them consistent. Unset counts read as 0, unset collections as
 * null and dbAvailable as false.
 */
package com.valrolor.commonpac.beans;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Collection;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * JAXB builds instances through the implicit public no-argument constructor, so adding a
 * constructor with arguments would also need an explicit no-argument one.
 */
@XmlRootElement(name = "ServerReport")
public class ServerReport implements Serializable {
	private static final long serialVersionUID = -4898337716536847175L;
	
	@Expose
	private int gamePlayNbr;

	@Expose
	private int joinedPlayNbr;

	@Expose
	private int createdPlayNbr;
	@Expose
	private int playingGamePlayNbr;
	@Expose
	private int waitingGamePlayNbr;
	@Expose
	private int startedPlayNbr;
	@Expose
	private int finishedPlayNbr;

	/**
	 * Holds the caller's collection as passed, with no copy made here.
	 */
	@Expose
	private Collection<User> users;

	@Expose
	private int keyNbr;

	@Expose
	private int readBufferNbr;

	@Expose
	private Collection<User> talkUsers;
	/**
	 * Stored separately from talkUsers; nothing here makes it equal that collection's size.
	 */
	@Expose
	private int talkUserNbr;

	@Expose
	private int loggedOutUsers;

	/**
	 * These four counts stand apart from finishedPlayNbr, playingGamePlayNbr and the other Nbr
	 * fields, and neither set is computed from the other.
	 */
	@Expose
	private int fullPlays;
	@Expose
	private int notFullPlays;
	@Expose
	private int playingPlays;
	@Expose
	private int finishedPlays;

	/**
	 * Defaults to false, so a report built without calling setDbAvailable reads as database
	 * unavailable.
	 */
	@Expose
	private boolean dbAvailable;

	public int getCreatedPlayNbr() {
		return createdPlayNbr;
	}

	public int getFinishedPlayNbr() {
		return finishedPlayNbr;
	}

	public int getFinishedPlays() {
		return finishedPlays;
	}

	public int getFullPlays() {
		return fullPlays;
	}

	public int getGamePlayNbr() {
		return gamePlayNbr;
	}

	public int getJoinedPlayNbr() {
		return joinedPlayNbr;
	}

	public int getKeyNbr() {
		return keyNbr;
	}

	public int getLoggedOutUsers() {
		return loggedOutUsers;
	}

	public int getNotFullPlays() {
		return notFullPlays;
	}

	public int getPlayingGamePlayNbr() {
		return playingGamePlayNbr;
	}

	public int getPlayingPlays() {
		return playingPlays;
	}

	public int getReadBufferNbr() {
		return readBufferNbr;
	}

	public int getStartedPlayNbr() {
		return startedPlayNbr;
	}

	public int getTalkUserNbr() {
		return talkUserNbr;
	}

	public Collection<User> getTalkUsers() {
		return talkUsers;
	}

	public Collection<User> getUsers() {
		return users;
	}

	public int getWaitingGamePlayNbr() {
		return waitingGamePlayNbr;
	}

	public boolean isDbAvailable() {
		return dbAvailable;
	}

	public void setCreatedPlayNbr(int createdPlayNbr) {
		this.createdPlayNbr = createdPlayNbr;
	}

	public void setDbAvailable(boolean dbAvailable) {
		this.dbAvailable = dbAvailable;
	}

	public void setFinishedPlayNbr(int finishedPlayNbr) {
		this.finishedPlayNbr = finishedPlayNbr;
	}

	public void setFinishedPlays(int finishedPlays) {
		this.finishedPlays = finishedPlays;
	}

	public void setFullPlays(int fullPlays) {
		this.fullPlays = fullPlays;
	}

	public void setGamePlayNbr(int gamePlayNbr) {
		this.gamePlayNbr = gamePlayNbr;
	}

	public void setJoinedPlayNbr(int joinedPlayNbr) {
		this.joinedPlayNbr = joinedPlayNbr;
	}

	public void setKeyNbr(int keyNbr) {
		this.keyNbr = keyNbr;
	}

	public void setLoggedOutUsers(int loggedOutUsers) {
		this.loggedOutUsers = loggedOutUsers;
	}

	public void setNotFullPlays(int notFullPlays) {
		this.notFullPlays = notFullPlays;
	}

	public void setPlayingGamePlayNbr(int playingGamePlayNbr) {
		this.playingGamePlayNbr = playingGamePlayNbr;
	}

	public void setPlayingPlays(int playingPlays) {
		this.playingPlays = playingPlays;
	}

	public void setReadBufferNbr(int readBufferNbr) {
		this.readBufferNbr = readBufferNbr;
	}

	public void setStartedPlayNbr(int startedPlayNbr) {
		this.startedPlayNbr = startedPlayNbr;
	}

	public void setTalkUserNbr(int talkUserNbr) {
		this.talkUserNbr = talkUserNbr;
	}

	/**
	 * The parameter is named users but fills talkUsers, not users.
	 */
	public void setTalkUsers(Collection<User> users) {
		this.talkUsers = users;
	}

	public void setUsers(Collection<User> users) {
		this.users = users;
	}
	
	public void setWaitingGamePlayNbr(int waitingGamePlayNbr) {
		this.waitingGamePlayNbr = waitingGamePlayNbr;
	}

	/**
	 * Lists only gamePlayNbr, keyNbr and readBufferNbr, so log lines show none of the other
	 * counters.
	 */
	@Override
	public String toString() {
		return "gamePlayNbr: " + this.gamePlayNbr
			+ "\nkeyNbr: " + this.keyNbr 
			+ "\nreadBufferNbr: " + this.readBufferNbr;
	}

}
