/*
 * Names the three kinds of chat change that ChatManager sends to its observers, with a test for
 * each.
 */
package com.valrolor.client.chat;

public enum ChatEvent {
	CREATE,
	DELETE,
	SELECT;
	
	public boolean isCreate(){
		return CREATE.equals(this) ? true : false;
	}
	
	public boolean isDelete(){
		return DELETE.equals(this) ? true : false;
	}
	
	public boolean isSelect(){
		return SELECT.equals(this) ? true : false;
	}
}
