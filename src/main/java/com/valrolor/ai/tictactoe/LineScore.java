/*
 * Pairs a line index with a count; sortedIndices returns the indices in ascending order of count.
 */
package com.valrolor.ai.tictactoe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LineScore {

	private int index;
	private int count;

	public LineScore(int index, int count) {

		this.index = index;
		this.count = count;
	}

	public static List<Integer> sortedIndices(List<LineScore> arr) {
		List<Integer> ret = new ArrayList();
		// Sorts the caller's list in place; ties keep their order because Collections.sort is
		// stable.
		Collections.sort(arr, new ScoreComparator());
		for (LineScore s : arr) {
			ret.add(s.getIndex());
		}
		return ret;
	}

	public int getIndex() {
		return index;
	}

	public int getCount() {
		return count;
	}
}
