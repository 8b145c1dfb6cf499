/*
 * Forwards emptiness checks to StringUtils.isEmpty from this package.
 */
package com.zendenex.util;

public class TextUtil {
	public static boolean isEmpty(String inString) {
		return StringUtils.isEmpty(inString);
	}
}
