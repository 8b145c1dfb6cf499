/*
 * Lists personality traits, one named trait plus OTHER and UNKNOWN, each with an id, a short code
 * and a language key. The three static lookups scan values() in declaration order and return null
 * on no match.
 */
package com.valrolor.commonpac.enums;

public enum Personality {

	AMBITIOUS(0, "AM", "ambitious"),
	OTHER(40, "O", "other"),
	UNKNOWN(45, "U", "unknown");

	private int id;
	private String code;
	private String langKey;

	private Personality(int id, String code, String langKey) {
		this.id = id;
		this.code = code;
		this.langKey = langKey;
	}

	public static Personality get(int id) {
		for(Personality personality : values()) {
			if(id == personality.getId()) return personality;
		}
		return null;

	}

	/**
	 * Lookup is exact and case-sensitive: "AM" gives AMBITIOUS, "am" gives null.
	 */
	public static Personality getFromCode(String code) {

		for(Personality personality: values()) {
			if(code.equals(personality.getCode())) {
				return personality;
			}
		}
		return null;
	}
	public static Personality getFromLangKey(String langKey) {
		for(Personality personality : values()) {
			if(langKey.equals(personality.getLangKey())) {
				return personality;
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
