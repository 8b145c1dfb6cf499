/*
 * String helpers that accept null and treat null or whitespace-only text as blank.
 * truncateOrEmpty, capitalize and truncate return blank input unchanged, while toDisplayText and
 * its two aliases turn null into an empty string and trim everything else.
 */
package com.zendenex.util;

public class StringUtils {
	/**
	 * Keeps at most maxLength characters, so ("Monday", 3) gives "Mon". A maxLength of 0 gives an
	 * empty string for non-blank text.
	 */
	public static String truncateOrEmpty(String inString, int maxLength) {
		String retString = inString;
		if (!isBlank(inString)) {
			if (maxLength == 0) {
				retString = "";
				return retString;
			}
			int maxPossible = inString.length() < maxLength ? inString.length() : maxLength;
			retString = inString.substring(0, maxPossible);
		}
		return retString;
	}
 	
	public static boolean isBlank(String inString) {
		if (inString == null || "".equals(inString.trim())) {
			return true;
		}
		return false;
	}
	
	public static boolean isEmpty(String inString) {
		return inString == null || inString.length() == 0;
	}

	// The text shown for a user name or a label: never null, trimmed
	public static String toDisplayText(String inString) {
		return inString == null ? "" : inString.trim();
	}

	public static String format(String inString) {
		return toDisplayText(inString);
	}

	public static String displayName(String inString) {
		return toDisplayText(inString);
	}

	/**
	 * Trims, then uppercases the first letter and lowercases the rest: "  hELLO " gives "Hello".
	 */
	public static String capitalize(String inString) {
		String retString = inString;
		if (!isBlank(inString)) {
			String inTrim = inString.trim();
			// If length 1 just uppercase
			if (inTrim.length() == 1) {
				retString = inTrim.toUpperCase();
				return retString;
			}
			String lower = inTrim.toLowerCase();
			retString = lower.substring(0,1).toUpperCase() + lower.substring(1,lower.length()); 
		}
		return retString;
	}
 	
	 

	/**
	 * Text no longer than maxLength is returned as the same object.
	 */
	public static String truncate(String inString, int maxLength) {
		if (isBlank(inString)) {
			return inString;
		}
		if (inString.length() <= maxLength) {
			return inString;
		}
		return inString.substring(0, maxLength);
	}
}
