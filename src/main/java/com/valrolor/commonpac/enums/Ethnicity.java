/*
 * Ethnicity choices, each with a numeric id, a short code and a language key. get, getFromCode and
 * getFromLangKey scan values() and return the first constant whose field matches, or null if none
 * does.
 */
package com.valrolor.commonpac.enums;

public enum Ethnicity {
	EUROPEAN(0, "E", "european"),
	AFRICAN(5, "A", "african"),
	ARAB(10, "AR", "arab"),
	MEDITTERANEAN(15, "M", "meditteranean"),
	BLENDED(20, "B", "blended"),
	LATIN(25, "L", "latin"),
	ASIATIC(30, "AS", "asiatic"),
	INDIAN(35, "I", "indian"),
	OTHER(40, "O", "other"),
	UNKNOWN(45, "U", "unknown");

	/**
	 * Returns the object corresponding to the numerical id
	 * 
	 * @param id
	 * @return
	 */
	public static Ethnicity get(int id) {
		Ethnicity toReturn = null;
		for (Ethnicity e : values()) {
			// Ids run from 0 to 45 in steps of 5, so get(12) returns null.
			if (id == e.getId()) {
				toReturn = e;
				break;
			}
		}
		return toReturn;
	}

	public static Ethnicity getFromCode(String code) {
		Ethnicity toReturn = null;
		for (Ethnicity e : values()) {
			if (code.equals(e.getCode())) {
				toReturn = e;
				break;
			}
		}
		return toReturn;
	}

	/**
	 * Get an object from his languageKey
	 * 
	 * @param languageKey
	 * @return
	 */
	public static Ethnicity getFromLangKey(String languageKey) {
		Ethnicity toReturn = null;
		for (Ethnicity e : values()) {
			// A null key throws NullPointerException, since equals is called on the argument, and
			// the match is case-sensitive.
			if (languageKey.equals(e.getLangKey())) {
				toReturn = e;
				break;
			}
		}
		return toReturn;
	}

	private int id;

	private String code;

	private String langKey;

	Ethnicity(int id, String code, String langKey) {
		this.id = id;
		this.code = code;
		this.langKey = langKey;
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
