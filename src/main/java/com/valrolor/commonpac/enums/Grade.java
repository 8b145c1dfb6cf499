/*
 * Ranks five player grades from 1 for NEW to 5 for MASTER, each paired with a language key string.
 */
package com.valrolor.commonpac.enums;

public enum Grade {

	// Niveaux de grade disponibles.
	NEW(1, "newbie"),
	AMATEUR(2, "amateur"),
	ADVANCED(3, "advanced"),
	PRO(4, "pro"),
	MASTER(5, "master");

	private int rank;
	private String langKey;

	private Grade(int newRank, String newLangKey) {
		rank = newRank;
		langKey = newLangKey;
	}

	public String getLangKey() {
		return langKey;
	}

	public int getRank() {
		return rank;
	}

}
