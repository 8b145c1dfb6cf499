/*
 * Ban durations, each with a numeric id, a short code and a language key. Three static lookups
 * scan values() and return the first constant whose field matches, or null when none does.
 */
package com.valrolor.commonpac.enums;

public enum Banned {
	NOT_BANNED(0, "NO", "notBanned"),
	BANNED_FOR_ONE_DAY(5, "1D", "bannedForOneDay"),
	BANNED_FOR_ONE_WEEK(10, "1W", "bannedForOneDWeek"),
	BANNED_FOR_ONE_MONTH(15, "1M", "bannedForOneMonth"),
	BANNED_FOR_ONE_YEAR(20, "1Y", "bannedForOneYear"),
	OTHER(40, "O", "other"),
	UNKNOWN(45, "U", "unknown");

	/**
	 * Returns the object corresponding to the numerical id
	 * 
	 * @param id
	 * @return
	 */
	public static Banned get(int id) {
		// Ids are spaced by 5, apart from OTHER (40) and UNKNOWN (45), so get(7) matches nothing
		// and returns null.
		Banned toReturn = null;
		for (Banned b : values()) {
			if (id == b.getId()) {
				toReturn = b;
				break;
			}
		}
		return toReturn;
	}

	public static Banned getFromCode(String code) {
		Banned toReturn = null;
		for (Banned b : values()) {
			// A null code throws NullPointerException, because equals is called on the argument.
			if (code.equals(b.getCode())) {
				toReturn = b;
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
	public static Banned getFromLangKey(String languageKey) {
		Banned toReturn = null;
		for (Banned b : values()) {
			if (languageKey.equals(b.getLangKey())) {
				toReturn = b;
				break;
			}
		}
		return toReturn;
	}

	private int id;

	private String code;

	private String langKey;

	Banned(int id, String code, String langKey) {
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
