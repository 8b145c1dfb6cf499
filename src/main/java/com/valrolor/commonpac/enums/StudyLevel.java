/*
 * Stores an int id, a code and a language key on each constant and converts back from any of them.
 * Each lookup iterates values() and yields null when nothing matches.
 */
package com.valrolor.commonpac.enums;

public enum StudyLevel {
	COLLEGE(0, "C", "college"), // College
	UNDERGRADUATE(5, "UG", "undergraduate"), // Undergraduate
	GRADUATE(10, "G", "graduate"), // Graduate
	POST_GRADUATE(15, "P", "postGraduate"), // Post-Graduate / MA
	OTHER(40, "O", "other"),
	UNKNOWN(45, "U", "unknown");

	private String code;
	private int id; 
	private String langKey;

	private StudyLevel(int id, String code, String langKey) { 
		this.id = id;
		this.code = code;
		this.langKey = langKey;
	}

	/**
	 * Returns the first constant with an equal id; for example, get(15) gives POST_GRADUATE, and
	 * get(20) gives null.
	 */
	public static StudyLevel get(int anId) {
		for(StudyLevel c : values()) {
			if (anId == c.getId()) {
				return c;
			}	
		}
		return null;
	}
	/**
	 * Codes differ in length ("C", "UG") and are compared exactly, so a null argument throws
	 * NullPointerException instead of returning null.
	 */
	public static StudyLevel getFromCode(String code) {
		for(StudyLevel c : values()) {
			if (code.equals(c.getCode())) {
				return c;
			}	
		}
		return null;
	}
	public static StudyLevel getFromLangKey(String langKey) {
		for(StudyLevel c : values()) {
			if (langKey.equals(c.getLangKey())) {
				return c;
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
