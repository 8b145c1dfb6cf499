/*
 * Declares one private log4j logger and nothing else; the class never uses it.
 */
package com.valrolor.codec;

import org.apache.log4j.Logger;

public class LoggerHolder {
	private final Logger log = Logger.getLogger(LoggerHolder.class);
}
