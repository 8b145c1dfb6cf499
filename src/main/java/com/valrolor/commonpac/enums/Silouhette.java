/*
 * Gives each constant a numeric id, a short code and a language key, and turns any of the three
 * back into a constant through linear scans of values(). A scan that finds no match returns null.
 */
package com.valrolor.commonpac.enums;

public enum Silouhette {
	NORMAL(0, "N", "normal"), // normal
	ATHLETIC(5, "A", "athletic"), // athletic
	SLENDER(10, "S", "slender"), // slender
	SLIGHTLY_OVERWEIGHT(15, "SO", "slightlyOverweight"), // slightly overweight
	ROUND(20, "R", "roud"), // round
	STOCKY(25, "ST", "stocky"), // stocky
	OTHER(40, "O", "other"), 
	UNKNOWN(45, "U", "unknown");

	private String code;
	private int id; 
	private String langKey;

	private Silouhette(int id, String code, String langKey) { 
		this.id = id;
		this.code = code;
		this.langKey = langKey;
	}

	/**
	 * Compares ids in declaration order; for example, get(30) matches nothing between STOCKY(25)
	 * and OTHER(40) and returns null.
	 */
	public static Silouhette get(int anId) {
		for(Silouhette c : values()) {
			if (anId == c.getId()) {
				return c;
			}	
		}
		return null;
	}
	/**
	 * The argument's equals is called, so a null code throws NullPointerException rather than
	 * returning null; matching is case-sensitive.
	 */
	public static Silouhette getFromCode(String code) {
		for(Silouhette c : values()) {
			if (code.equals(c.getCode())) {
				return c;
			}	
		}
		return null;
	}
	public static Silouhette getFromLangKey(String langKey) {
		for(Silouhette c : values()) {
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
