/*
 * Empty serializable base class for the payloads that Envelope serializes and decodes.
 */
package com.valrolor.commonpac.messages;

import java.io.Serializable;

public class Message implements Serializable {

	public Message() {
		super();
	}

}
