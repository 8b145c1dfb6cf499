/*
 * Debugging helpers: the current thread's stack as text, a throwable's full stack trace as a
 * string, and a sleep that ignores interruption.
 */
package com.zendenex.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Debug {
	public static String currentStackTrace() {
		StackTraceElement[] elements = Thread.currentThread().getStackTrace();
		String stackTrace = "";
		for (StackTraceElement element : elements) {
			stackTrace += "\n" + element.toString();
		}
		return stackTrace;
	}

	public static String stackTraceToString(Throwable throwable) {
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		throwable.printStackTrace(printWriter);
		String theStackTrace = writer.toString();
		printWriter.close();
		return theStackTrace;
	}

	public static void sleep(int millis) {
		try {
			// Any exception, including an interrupt, is ignored, so the wait can end early without
			// the caller knowing.
			Thread.sleep(millis);
		} catch (Exception e) {
		}

	}
}
