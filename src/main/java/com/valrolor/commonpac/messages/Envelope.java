/*
 * Frame that carries a Command, an optional User, an optional game id and a payload Message
 * already turned into a JSON string. The constructors serialize through SerializerFactory; the
 * game variant also records g.getId() so that getMessage and updateMessage can rebuild the same
 * PacType type later. For that reason gId must be set before either of those is used with game
 * messages.
 */
package com.valrolor.commonpac.messages;

import com.google.gson.annotations.Expose;
import com.valrolor.commonpac.ISerializer;
import com.valrolor.commonpac.PacType;
import com.valrolor.commonpac.SerializerFactory;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.enums.Command;
import com.valrolor.commonpac.enums.Game;
import com.valrolor.commonpac.messages.game.DrawnMessage;
import com.valrolor.commonpac.messages.game.MoveMessage;
import com.valrolor.commonpac.messages.game.WinMessage;

import java.io.Serializable;
import java.lang.reflect.Type;

import org.apache.log4j.Logger;

public class Envelope implements Serializable {

    private final Logger log = Logger.getLogger(Envelope.class);

    @Expose protected Command cmd;
    @Expose protected User usr; 
    @Expose protected String  jsn;
    /**
     * Filled only by the game constructor or setgId. getMessage for the three game classes and
     * updateMessage both pass it to Game.get.
     */
    @Expose protected Integer gId;

    public Envelope() {
    }
    public Envelope(User usr, final Command cmd) {
	this.cmd = cmd;
	this.usr = usr;
    }
    /**
     * Serializes obj with the Type PacType gives for this game and message class, so the JSON
     * matches what getMessage later decodes for that game. g and obj are both dereferenced and
     * must be non-null.
     */
    public Envelope(final User usr, final Command cmd, final Game g, final Message obj) {
	ISerializer serializer;
	serializer = SerializerFactory.buildSerializer();

	final Type t = PacType.getType(g, obj.getClass());
	this.cmd = cmd;
	this.jsn = serializer.serialize(obj, t);
	this.gId = g.getId();
	this.usr = usr;
    }
    /**
     * Serializes without an explicit Type and leaves gId null, so the payload is meant to be read
     * back with a plain class rather than a game message class.
     */
    public Envelope(final User usr, final Command cmd, final Message msg) {
	this.jsn = SerializerFactory.buildSerializer().serialize(msg);
	this.cmd = cmd;
	this.usr = usr;
    }
    /**
     * Stores JSON that is already serialized, as given; usr and gId stay null.
     */
    public Envelope(final Command cmd, final String jsn) {
	this.cmd = cmd;
	this.jsn = jsn;
    }
    public Command getCmd() {
	return cmd;
    }
    public String getJsn() {
	return jsn;
    }
    @SuppressWarnings("unchecked")
    public Message getMessage(final Class toClass) {
	final ISerializer serializer = SerializerFactory.buildSerializer();
	
	final boolean isDraw = DrawnMessage.class.equals(toClass);
	final boolean isWin = WinMessage.class.equals(toClass);
	final boolean isMove = MoveMessage.class.equals(toClass);

	Message m = null;

	// game messages need the game-specific type to be deserialized
	if (isDraw || isWin || isMove) {
	    final Type t = PacType.getType(Game.get(this.gId), toClass);
	    m = (Message) serializer.deserialize(this.jsn, t);
	} else {
	    m = (Message) serializer.deserialize(this.jsn, toClass);
	}
	return m;
    }
    public User getUsr() {
	return usr;
    }
    public Integer getgId() {
	return gId;
    }
    public void setJsn(final String jsn) {
	this.jsn = jsn;
    }
    public void setUsr(final User usr) {
	this.usr = usr;
    }
    public void setgId(final Integer gId) {
	this.gId = gId;
    }
    @Override
    public String toString() {
	String usrStr = "";
	if (usr == null) {
	    usrStr = "";
	} else {
	    usrStr = usr.toString();
	}
	return "Envelope: \ncmd:" + cmd + " GameId:" + gId + " Jsn:" + jsn + "\n User:" + usrStr;
    }
    /**
     * Replaces jsn with m serialized under this envelope's game type, keeps cmd, usr and gId
     * unchanged, and returns this so calls can be chained.
     */
    public Envelope updateMessage(final Message m) {
	final Type t = PacType.getType(Game.get(this.gId), m.getClass());
	setJsn(SerializerFactory.buildSerializer().serialize(m, t));
	return this;
    }
}
