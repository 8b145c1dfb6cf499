package com.valrolor.commonpac;

/**
 * A board cell that tells whether it is red.
 */
public interface ICell {
	public boolean isRed();
}
