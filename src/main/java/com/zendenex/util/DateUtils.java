/*
 * Date helpers: parsing by pattern with unchecked failure, and a test against the current time.
 */
package com.zendenex.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
	public static Date parseDate(String text, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(text);
		} catch (ParseException e) {
			// A ParseException becomes unchecked, with the pattern and the text in its message.
			throw new IllegalArgumentException("Not a date of the form " + pattern + ": " + text, e);
		}
	}

	public static boolean isPast(Date date) {
		// Strictly before now, so a date equal to the current millisecond is not past.
		return date.before(new Date());
	}
}
