/*
 * Ties each constant to an int id, a short code and a language key, with static lookups that walk
 * values() and return the first constant whose field matches, or null.
 */
package com.valrolor.commonpac.enums;

public enum Smoke {
	HATE_SMOKE(0, "HA", "hateSmoke"), // Cannot stand the smoke
	NO(5, "NO", "doNotSmoke"), // Do not smoke
	OCCASIONALLY(10, "OC", "occasionally"), // occasionally
	REGULARLY(20, "R", "regularly"), // Regularly
	WANT_TO_STOP(25, "WS", "wantToStop"), // Want to stop
	OTHER(40, "O", "other"),
	UNKNOWN(45, "U", "unknown");

	private String code;
	private int id; 
	private String langKey;

	private Smoke(int id, String code, String langKey) { 
		this.id = id;
		this.code = code;
		this.langKey = langKey;
	}

	/**
	 * Ids are spaced by five with a gap after 25, so get(15) and get(30) both return null.
	 */
	public static Smoke get(int anId) {
		for(Smoke c : values()) {
			if (anId == c.getId()) {
				return c;
			}	
		}
		return null;
	}
	public static Smoke getFromCode(String code) {
		for(Smoke c : values()) {
			if (code.equals(c.getCode())) {
				return c;
			}	
		}
		return null;
	}
	/**
	 * langKey must be non-null because equals is called on it, and the comparison is exact, so
	 * "DoNotSmoke" finds nothing.
	 */
	public static Smoke getFromLangKey(String langKey) {
		for(Smoke c : values()) {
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
