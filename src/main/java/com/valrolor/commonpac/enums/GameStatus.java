/*
 * Names four states of a game session (not full, full, playing, finished), each with its own
 * boolean test.
 */
package com.valrolor.commonpac.enums;

public enum GameStatus {
	NOT_FULL, FULL, PLAYING, FINISHED;

	public boolean isFinished() {
		return FINISHED.equals(this);
	}

	public boolean isFull() {
		return FULL.equals(this);
	}

	public boolean isNotFull() {
		return NOT_FULL.equals(this);
	}

	public boolean isPlaying() {
		return PLAYING.equals(this);
	}
}
