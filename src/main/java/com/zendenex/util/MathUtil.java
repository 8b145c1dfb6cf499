package com.zendenex.util;

import java.util.Random;

public class MathUtil {
	/**
	 * Both ends are inclusive. max must be at least min, and max - min must fit in an int.
	 */
	public static int randomInt(int min, int max) {
		Random rand = new Random();
		
		// nextInt is normally exclusive of the top value, so add 1 to make it inclusive
		
		return rand.nextInt((max - min) + 1) + min;
	}
	
	/**
	 * Returns elapsed seconds, so start 1000 and end 2500 give 1.5.
	 */
	public static Float millisToSeconds(long startTime, long endTime ) {
 		return (endTime - startTime) / 1000f;
 	}

	/**
	 * Inclusive at both ends, so isInRange(0, 9, 9) is true.
	 */
	public static boolean isInRange(int from, int num, int to) {
		return (num >= from) && (num <= to);
	}

	
}
