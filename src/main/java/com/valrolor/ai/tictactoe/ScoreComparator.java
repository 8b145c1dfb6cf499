/*
 * Orders LineScore objects by ascending count; the casts mean any other element type throws
 * ClassCastException.
 */
package com.valrolor.ai.tictactoe;

import java.util.Comparator;

class ScoreComparator implements Comparator {

	public int compareCounts(LineScore first, LineScore second) {
		return Integer.valueOf(first.getCount()).compareTo(second.getCount());
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareCounts((LineScore) arg0, (LineScore) arg1);
	}
}
