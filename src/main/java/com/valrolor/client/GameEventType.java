package com.valrolor.client;

/**
 * Defines the events sent by a game model to its observers.
 */
public enum GameEventType {

	/** The Init event. */
	INIT,
	/**
	 * Observers receive these through GameEvent.getType(). GameModel sends REPAINT from reset and
	 * DISPLAY_MOVE from displayMove.
	 */
	RESET,

	/** The Display message event. */
	DISPLAY_MESSAGE,

	/** The Repaint. */
	REPAINT,

	/** The Refresh. */
	REFRESH,

	/** The Display move. */
	DISPLAY_MOVE,
	FINISH_MOVE,
	ADD_WHITE_MOVE,
	ADD_BLACK_MOVE,
	ENABLE,

	/** The Game no longer exists. */
	GAME_NO_LONGER_EXISTS

}
