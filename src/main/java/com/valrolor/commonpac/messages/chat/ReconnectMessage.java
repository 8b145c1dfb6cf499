/*
 * Message carrying the full user object of a reconnecting client, set once in the constructor and
 * never replaced.
 */
package com.valrolor.commonpac.messages.chat;

import com.google.gson.annotations.Expose;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.messages.Message;

public class ReconnectMessage extends Message {

	private static final long serialVersionUID = 2712993963777172666L;

	@Expose
	private User usr;

	public ReconnectMessage(User usr) {
		super();
		this.usr = usr;
	}

	public User getUsr() {
		return usr;
	}

}
