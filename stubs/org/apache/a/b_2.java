// Stand-in: log4j 1.2's AppenderSkeleton under its obfuscated name; a real log4j appender.
package org.apache.a;

import org.apache.a.d.j;
import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;

public abstract class b_2 extends AppenderSkeleton {

	// close
	public abstract void a();

	// append
	protected abstract void a(j event);

	// requiresLayout
	public abstract boolean b();

	// setLayout
	public void a(i layout) {
		setLayout(layout);
	}

	// the skeleton's own layout
	public i f() {
		return (i) super.layout;
	}

	@Override
	public final void close() {
		a();
	}

	@Override
	public final boolean requiresLayout() {
		return b();
	}

	@Override
	protected final void append(LoggingEvent event) {
		a(new j(event));
	}
}
