/*
 * Lists music genres with an id, a short code and a language key, and resolves each back to its
 * constant by scanning values(). Unmatched ids, codes or keys return null.
 */
package com.valrolor.commonpac.enums;

public enum Music {

	RNB(0, "RN", "rnb"),
	LATINO(5, "LA", "latino"),
	RAP(10, "RA", "rap"),
	OTHER(40, "O", "other"),
	UNKNOWN(45, "U", "unknown");

	private int id;
	private String code;
	private String langKey;

	private Music(int id, String code, String langKey) {
		this.id = id;
		this.code = code;
		this.langKey = langKey;
	}

	public static Music get(int id) {
		for(Music music : values()) {
			if(id == music.getId()) return music;
		}
		return null;

	}

	/**
	 * A null code throws NullPointerException because equals is invoked on the argument.
	 */
	public static Music getFromCode(String code) {

		for(Music music : values()) {
			if(code.equals(music.getCode())) {
				return music;
			}
		}
		return null;
	}
	public static Music getFromLangKey(String langKey) {
		for(Music music : values()) {
			if(langKey.equals(music.getLangKey())) {
				return music;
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
