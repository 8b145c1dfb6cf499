/*
 * Lists religious affiliation choices with an id in steps of five, a code of one or two letters
 * and a language key. get, getFromCode and getFromLangKey scan values() in order and return the
 * first match or null.
 */
package com.valrolor.commonpac.enums;

public enum Religion {

	AGNOSTIC(0, "A", "agnostic"),
	ATHEIST(5, "AT", "atheist"),
	BUDHIST(10, "B", "budhist"),
	CATHOLIC(15, "C", "catholic"),
	CHRISTIAN(20, "CH", "christian"),
	HINDU(25, "H", "hindu"),
	ISRAELI(30, "I", "israeli"),
	MUSLIM(35, "M", "muslim"),
	ORTHODOX(40, "OR", "orthodox"),
	PROTESTANT(45, "P", "protestant"),
	SPIRITUAL(50, "S", "spiritual"),
	OTHER(55, "O", "other"),
	UNKNOWN(60, "U", "unknown");

	private int id;
	private String code;
	private String langKey;

	private Religion(int id, String code, String langKey) {
		this.id = id;
		this.code = code;
		this.langKey = langKey;
	}

	public static Religion get(int id) {
		for(Religion religion : values()) {
			if(id == religion.getId()) return religion;
		}
		return null;

	}

	/**
	 * Codes differ in length but are compared whole, so "C" gives CATHOLIC and "CH" gives
	 * CHRISTIAN with no prefix clash. A null code throws NullPointerException.
	 */
	public static Religion getFromCode(String code) {
		for(Religion religion : values()) {
			if(code.equals(religion.getCode())) return religion;
		}

		return null;
	}

	public static Religion getFromLangKey(String langKey) {
		for(Religion religion : values()) {
			if(langKey.equals(religion.getLangKey())) {
				return religion;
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
