/*
 * Holds one chat line's text together with the red flag given when it was made.
 */
package com.valrolor.client.chat;

public class ChatMessage {
	private boolean red;
	private String text;
	
	public ChatMessage(boolean red, String text){
		this.red  = red;
		this.text = text;
	}

	public boolean isRed() {
		return red;
	}

	public String getText() {
		return text;
	}
}
