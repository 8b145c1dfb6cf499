/*
 * Lists job choices with an id, a short code and a language key, and maps each of the three back
 * to its constant by a linear scan over values(). No match returns null, so callers that want
 * UNKNOWN must substitute it themselves.
 */
package com.valrolor.commonpac.enums;

public enum Job {

	ENGINEER(0, "EN", "engineer"),
	WORKER(5, "WO", "worker"),
	STOREKEEPER(10, "SK", "storeKeeper"),
	SECRETARY(15, "SE", "secretary"),
	DOCTOR(20, "DO", "doctor"),
	LAWYER(25, "LA", "lawyer"),
	OTHER(40, "O", "other"),
	UNKNOWN(45, "U", "unknown");

	private int id;
	private String code;
	private String langKey;

	private Job(int id, String code, String langKey) {
		this.id = id;
		this.code = code;
		this.langKey = langKey;
	}

	public static Job get(int id) {
		for(Job job : values()) {
			if(id == job.getId()) return job;
		}
		return null;

	}

	public static Job getFromCode(String code) {

		for(Job job : values()) {
			if(code.equals(job.getCode())) {
				return job;
			}
		}
		return null;
	}
	/**
	 * The key comparison is exact: "storekeeper" does not match STOREKEEPER, whose key is
	 * "storeKeeper".
	 */
	public static Job getFromLangKey(String langKey) {
		for(Job job : values()) {
			if(langKey.equals(job.getLangKey())) {
				return job;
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
