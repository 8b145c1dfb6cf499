// Stand-in: log4j 1.2's Layout under its obfuscated name; a real log4j Layout.
package org.apache.a;

import org.apache.a.d.j;
import org.apache.log4j.Layout;
import org.apache.log4j.spi.LoggingEvent;

public abstract class i extends Layout {

	// format
	public abstract String a(j event);

	@Override
	public String format(LoggingEvent event) {
		return a(new j(event));
	}

	@Override
	public boolean ignoresThrowable() {
		return true;
	}

	@Override
	public void activateOptions() {
	}
}
