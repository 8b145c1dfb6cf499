package com.valrolor.codec;

import org.apache.a.l;

public class LoggerHolder {
	private final l log = l.a(LoggerHolder.class);
}
