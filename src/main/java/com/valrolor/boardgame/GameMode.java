package com.valrolor.boardgame;

/**
 * Defines the types of games that can be played in terms of machine vs. human.
 *
 */
public enum GameMode {
	/**
	 * Both sides are played by people, so neither side is computed.
	 */
	HUMAN_VERSUS_HUMAN,
	HUMAN_VERSUS_MACHINE,
	MACHINE_VERSUS_MACHINE
}
