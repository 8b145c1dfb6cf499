package com.valrolor.boardgame;

import com.valrolor.client.GameEventType;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.move.Move;

/**
 * Event sent to observers of a GameModel. Each constructor sets only some fields; the others stay
 * null, so callers must check what the event type carries.
 */
public class GameEvent<M extends Move, C> {

	/** The type. */
	private GameEventType type;

	private GamePlay play;

	/** The move. */
	private M move;

	/** The text. */
	private String text;

	/**
	 * Instantiates a new basic game event.
	 *
	 * @param type
	 *            the type
	 */
	public GameEvent(GameEventType type) {
		this.type = type;
	}

	/**
	 * Carries the play but no move or text, so getMove and getText return null for such events.
	 */
	public GameEvent(GameEventType type, GamePlay play){
		this.type = type;
		this.play = play;
	}
	/**
	 * Instantiates a new basic game event.
	 *
	 * @param type
	 *            the type
	 * @param move
	 *            the move
	 * @param play
	 */
	public GameEvent(GameEventType type, M move, GamePlay play) {
		this.type = type;
		this.move = move;
		this.play = play;
	}

	/**
	 * Instantiates a new basic game event.
	 *
	 * @param type
	 *            the type
	 * @param text
	 *            the text
	 */
	public GameEvent(GameEventType type, String text) {
		this.type = type;
		this.text = text;
	}

	/**
	 * Gets the type.
	 *
	 * @return the type
	 */
	public GameEventType getType() {
		return type;
	}

	/**
	 * Gets the move.
	 *
	 * @return the move
	 */
	public M getMove() {
		return move;
	}

	/**
	 * Gets the text.
	 *
	 * @return the text
	 */
	public String getText() {
		return text;
	}

	public GamePlay getPlay() {
		return play;
	}


}
