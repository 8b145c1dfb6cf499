/*
 * Holds an int id, a short code and a language key per constant. Lookups by id, code or key run a
 * linear scan and return null on no match.
 */
package com.valrolor.commonpac.enums;

public enum WantChildren {
	YES(0, "Y", "yes"), // yes
	NO(5, "N", "no"), // no
	NOT_DECIDED(10, "ND", "noDecided"), // not decided
	OTHER(40, "O", "other"),
	UNKNOWN(45, "U", "unknown");

	private String code;
	private int id; 
	private String langKey;

	private WantChildren(int id, String code, String langKey) { 
		this.id = id;
		this.code = code;
		this.langKey = langKey;
	}
	/**
	 * For example, get(10) yields NOT_DECIDED, and get(7) finds no constant and returns null.
	 */
	public static WantChildren get(int anId) {
		for(WantChildren c : values()) {
			if (anId == c.getId()) {
				return c;
			}	
		}
		return null;
	}
	/**
	 * equals is invoked on the argument, so code must not be null; "nd" does not match "ND".
	 */
	public static WantChildren getFromCode(String code) {
		for(WantChildren c : values()) {
			if (code.equals(c.getCode())) {
				return c;
			}	
		}
		return null;
	}
	public static WantChildren getFromLangKey(String langKey) {
		for(WantChildren c : values()) {
			if (langKey.equals(c.getLangKey())) {
				return c;
			}	
		}
		return null;
	}
	public String getCode() {
		return code;
	}
	public int getId() {
		return id;
	}
	public String getLangKey() {
		return langKey;
	}
}
