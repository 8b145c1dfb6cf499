/*
 * Names the kinds of opponent (human, robot, none and unknown), each with an id, a one-letter code
 * and a language key. Lookups by any of these scan values() and return null when nothing matches.
 */
package com.valrolor.commonpac.enums;

public enum Opponent {

	HUMAN(0, "H", "human"),
	ROBOT(5, "R", "robot"),
	NONE(10, "N", "none"),
	UNKNOWN(45, "U", "unknown"); // Joueur ou robot, pas encore attribué

	private int id;
	private String code;
	private String langKey;

	private Opponent(int id, String code, String langKey) {
		this.id = id;
		this.code = code;
		this.langKey = langKey;
	}

	/**
	 * UNKNOWN has id 45, not the next step after NONE's 10, so get(15) returns null.
	 */
	public static Opponent get(int id) {
		for(Opponent opponent : values()) {
			if(id == opponent.getId()) return opponent;
		}
		return null;

	}

	public static Opponent getFromCode(String code) {
		for(Opponent opponent : values()) {
			if(code.equals(opponent.getCode())) {
				return opponent;
			}
		}
		return null;
	}
	public static Opponent getFromLangKey(String langKey) {
		for(Opponent opponent : values()) {
			if(langKey.equals(opponent.getLangKey())) {
				return opponent;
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
