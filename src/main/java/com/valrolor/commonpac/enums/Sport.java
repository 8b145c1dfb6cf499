/*
 * Pairs each constant with an int id, a code and a language key. The three static lookups scan
 * values() in declaration order and return the matching constant, or null.
 */
package com.valrolor.commonpac.enums;

public enum Sport {
	SWIMMING(0, "SW", "swimming"), // Swimming
	TREKKING(5, "TR", "trekking"), // Trekking
	DANSE(10, "DA", "danse"), // Danse
	BOXING(15, "BO", "boxing"), // Boxing
	BASKETBALL(20, "BB", "basketBall"), // Basketball
	OTHER(40, "O", "other"),
	UNKNOWN(45, "U", "unknown");

	private String code;
	private int id; 
	private String langKey;

	private Sport(int id, String code, String langKey) { 
		this.id = id;
		this.code = code;
		this.langKey = langKey;
	}

	/**
	 * For example, get(20) returns BASKETBALL, and get(3) falls through the loop and returns null.
	 */
	public static Sport get(int anId) {
		for(Sport c : values()) {
			if (anId == c.getId()) {
				return c;
			}	
		}
		return null;
	}
	/**
	 * A null code throws NullPointerException at code.equals, and lowercase "sw" does not match
	 * "SW".
	 */
	public static Sport getFromCode(String code) {
		for(Sport c : values()) {
			if (code.equals(c.getCode())) {
				return c;
			}	
		}
		return null;
	}
	public static Sport getFromLangKey(String langKey) {
		for(Sport c : values()) {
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
