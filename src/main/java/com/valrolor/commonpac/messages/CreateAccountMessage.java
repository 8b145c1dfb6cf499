/*
 * Message payload that carries the User for account creation in the single usr field, which is
 * marked @Expose for Gson.
 */
package com.valrolor.commonpac.messages;

import com.google.gson.annotations.Expose;
import com.valrolor.commonpac.beans.User;

public class CreateAccountMessage extends Message {

    private static final long serialVersionUID = -369185125040642612L;

    @Expose 
    private User usr;

    public CreateAccountMessage(User usr) {
	this.usr = usr;
    }

    public User getUsr() {
	return usr;
    }
}
