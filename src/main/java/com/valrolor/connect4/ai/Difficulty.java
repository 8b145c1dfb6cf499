/*
 * Four skill levels, each holding a level number from 1 to 4.
 */
package com.valrolor.connect4.ai;

public enum Difficulty {
	BEGINNER(1), INTERMEDIATE(2), ADVANCED(3), EXPERT(4);
	
	private int level;
	
	private Difficulty(int level) {
		this.level = level;
	}

}
