/*
 * Lists sex choices with ids 0 to 3, a one-letter code and a language key. Each resolves back to
 * its constant by a linear scan that returns null on no match, and three of the four constants
 * have their own test.
 */
package com.valrolor.commonpac.enums;

public enum Sex {

	// Sexe : femme, homme, autre
	WOMAN(0, "F", "woman"),
	MAN(1, "M", "man"),
	OTHER(2, "O", "other"),
	UNKNOWN(3, "U", "unknown");

	private int id;
	private String code;
	private String langKey;

	private Sex(int id, String code, String langKey) {
		this.id = id;
		this.code = code;
		this.langKey = langKey;
	}

	public static Sex get(int id) {
		for(Sex sex : values()) {
			if(id == sex.getId()) return sex;
		}
		return null;

	}

	/**
	 * WOMAN's code is "F", not "W", so getFromCode("W") returns null.
	 */
	public static Sex getFromCode(String code) {
		for(Sex sex : values()) {
			if(code.equals(sex.getCode())) {
				return sex;
			}
		}
		return null;
	}

	public static Sex getFromLangKey(String langKey) {
		for(Sex sex : values()) {
			if(langKey.equals(sex.getLangKey())) {
				return sex;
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

	public boolean isMan() {
		return MAN.equals(this);
	}

	public boolean isOther() {
		return OTHER.equals(this);
	}

	public boolean isWoman() {
		return WOMAN.equals(this);
	}

}
