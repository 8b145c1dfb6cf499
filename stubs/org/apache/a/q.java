// Stand-in: log4j 1.2's PatternLayout under its obfuscated name; hands on to the real PatternLayout.
package org.apache.a;

import org.apache.a.d.j;
import org.apache.log4j.PatternLayout;

public class q extends i {

	private final PatternLayout pattern;

	public q(String pattern) {
		this.pattern = new PatternLayout(pattern);
	}

	@Override
	public String a(j event) {
		return pattern.format(event.unwrap());
	}
}
