/*
 * Lists hobby choices, each with a numeric id spaced by five (OTHER and UNKNOWN sit at 40 and 45),
 * a short code and a language key. Each of the three converts back to its constant by scanning
 * values() in order, and unmatched input yields null, not UNKNOWN.
 */
package com.valrolor.commonpac.enums;

public enum Hobbies {

	MUSIC(0, "MU", "music"),
	SPORT(5, "SP", "sport"),
	COOKING(10, "CO", "cooking"),
	READING(15, "RE", "reading"),
	TRAVELING(20, "TR", "traveling"),
	GARDENING(25, "GA", "gardening"),
	OTHER(40, "O", "other"),
	UNKNOWN(45, "U", "unknown");

	private int id;
	private String code;
	private String langKey;

	private Hobbies(int id, String code, String langKey) {
		this.id = id;
		this.code = code;
		this.langKey = langKey;
	}

	public static Hobbies get(int id) {
		for(Hobbies hobbies : values()) {
			if(id == hobbies.getId()) return hobbies;
		}
		return null;

	}

	/**
	 * The code must be non-null, and matching is exact, so "o" finds nothing.
	 */
	public static Hobbies getFromCode(String code) {

		for(Hobbies hobbies : values()) {
			if(code.equals(hobbies.getCode())) {
				return hobbies;
			}
		}
		return null;
	}

	public static Hobbies getFromLangKey(String langKey) {
		for(Hobbies hobbies : values()) {
			if(langKey.equals(hobbies.getLangKey())) {
				return hobbies;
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
