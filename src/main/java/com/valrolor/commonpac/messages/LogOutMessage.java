/*
 * Logout payload that carries one name string, marked @Expose.
 */
package com.valrolor.commonpac.messages;

import com.google.gson.annotations.Expose;

public class LogOutMessage extends Message {
    
    private static final long serialVersionUID = 1662112397610231355L;

    @Expose
    private String name;
    
    public LogOutMessage(String name) {
	this.name = name;
    }

    public String getName() {
        return name;
    }

}
