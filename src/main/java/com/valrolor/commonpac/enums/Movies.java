/*
 * Lists film genres, one named genre plus OTHER and UNKNOWN, each with an id, a short code and a
 * language key. The static getters return the first constant whose field equals the argument, or
 * null.
 */
package com.valrolor.commonpac.enums;

public enum Movies {

	ADVENTURE(0, "AD", "adventure"),
	OTHER(40, "O", "other"),
	UNKNOWN(45, "U", "unknown");

	private int id;
	private String code;
	private String langKey;

	private Movies(int id, String code, String langKey) {
		this.id = id;
		this.code = code;
		this.langKey = langKey;
	}

	/**
	 * Ids are 0, 40 and 45, so get(5) returns null.
	 */
	public static Movies get(int id) {
		for(Movies movies : values()) {
			if(id == movies.getId()) return movies;
		}
		return null;

	}

	public static Movies getFromCode(String code) {

		for(Movies movies : values()) {
			if(code.equals(movies.getCode())) {
				return movies;
			}
		}
		return null;
	}
	public static Movies getFromLangKey(String langKey) {
		for(Movies movies : values()) {
			if(langKey.equals(movies.getLangKey())) {
				return movies;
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
