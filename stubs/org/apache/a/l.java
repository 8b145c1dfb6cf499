// Stand-in: log4j 1.2's Logger under its obfuscated name; hands on to the real log4j 1.2.17.
package org.apache.a;

import org.apache.log4j.Logger;

public final class l {

	private final Logger delegate;

	private l(Logger delegate) {
		this.delegate = delegate;
	}

	public static l a(Class<?> clazz) {
		return new l(Logger.getLogger(clazz));
	}

	public static l b(String name) {
		return new l(Logger.getLogger(name));
	}

	// debug
	public void a(Object message) {
		delegate.debug(message);
	}

	// error
	public void b(Object message) {
		delegate.error(message);
	}

	// fatal
	public void c(Object message) {
		delegate.fatal(message);
	}

	// info
	public void d(Object message) {
		delegate.info(message);
	}
}
