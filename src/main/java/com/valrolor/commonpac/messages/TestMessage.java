/*
 * Holds one exposed text field. It implements Serializable directly rather than extending Message,
 * so the Message-typed constructors of Envelope do not accept it.
 */
package com.valrolor.commonpac.messages;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class TestMessage implements Serializable {
	private static final long serialVersionUID = 2545576892460656366L;

	@Expose
	private String msg;

	public TestMessage(String msg) {
		this.msg = msg;
	}
	public String getMsg() {
		return msg;
	}
}
