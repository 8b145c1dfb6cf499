// Stand-in: log4j 1.2's LoggingEvent under its obfuscated name; wraps the real event.
package org.apache.a.d;

import org.apache.log4j.spi.LoggingEvent;
import org.apache.log4j.spi.ThrowableInformation;

public class j {

	private final LoggingEvent event;

	public j(LoggingEvent event) {
		this.event = event;
	}

	public LoggingEvent unwrap() {
		return event;
	}

	// getLevel
	public Level b() {
		return new Level(event.getLevel().toInt());
	}

	// getThrowableInformation
	public ThrowableInfo i() {
		ThrowableInformation info = event.getThrowableInformation();
		return info == null ? null : new ThrowableInfo(info.getThrowable());
	}

	public static class Level {
		private final int value;

		Level(int value) {
			this.value = value;
		}

		// toInt
		public int a() {
			return value;
		}
	}

	public static class ThrowableInfo {
		private final Throwable throwable;

		ThrowableInfo(Throwable throwable) {
			this.throwable = throwable;
		}

		// getThrowable
		public Throwable a() {
			return throwable;
		}
	}
}
