/*
 * Message holding only the name of a user logging out, set once in the constructor and read
 * through its getter.
 */
package com.valrolor.commonpac.messages.chat;

import com.google.gson.annotations.Expose;
import com.valrolor.commonpac.messages.Message;

public class LogOutMessage extends Message {

	private static final long serialVersionUID = 8183455903941167847L;

	@Expose
	private String name;

	public LogOutMessage(String name) {
		super();
		this.name = name;
	}

	public String getName() {
		return name;
	}

}
