/*
 * Resolves the generic message Type for a game and a message class, so callers can deserialize a
 * win, move or drawn message whose move type depends on the game. Three maps are filled once in
 * the static initializer and only read afterwards; each ties four games to the matching
 * ICstsCommon type. getType picks the map from the class and then looks up the game.
 */
package com.valrolor.commonpac;

import com.valrolor.commonpac.enums.Game;
import com.valrolor.commonpac.messages.game.DrawnMessage;
import com.valrolor.commonpac.messages.game.MoveMessage;
import com.valrolor.commonpac.messages.game.WinMessage;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class PacType {
	private static Map<Game, Type> winTypeMap = new HashMap<Game, Type>();
	private static Map<Game, Type> moveTypeMap = new HashMap<Game, Type>();
	private static Map<Game, Type> drawnTypeMap = new HashMap<Game, Type>();
	static {
		winTypeMap.put(Game.CONNECT4, ICstsCommon.WIN_MSG_CONNECT4_TYPE);
		winTypeMap.put(Game.CHECKERS, ICstsCommon.WIN_MSG_CHECKER_TYPE);
		winTypeMap.put(Game.TIC_TAC_TOE, ICstsCommon.WIN_MSG_TICTACTOE_TYPE);
		winTypeMap.put(Game.CRAZY_FRUIT, ICstsCommon.WIN_MSG_CRAZYFRUIT_TYPE);

		moveTypeMap.put(Game.CONNECT4, ICstsCommon.MOVE_MSG_CONNECT4_TYPE);
		moveTypeMap.put(Game.CHECKERS, ICstsCommon.MOVE_MSG_CHECKER_TYPE);
		moveTypeMap.put(Game.TIC_TAC_TOE, ICstsCommon.MOVE_MSG_TICTACTOE_TYPE);
		moveTypeMap.put(Game.CRAZY_FRUIT, ICstsCommon.MOVE_MSG_CRAZYFRUIT_TYPE);

		drawnTypeMap.put(Game.CONNECT4, ICstsCommon.DRAWN_MSG_CONNECT4_TYPE);
		drawnTypeMap.put(Game.CHECKERS, ICstsCommon.DRAWN_MSG_CHECKER_TYPE);
		drawnTypeMap.put(Game.TIC_TAC_TOE, ICstsCommon.DRAWN_MSG_TICTACTOE_TYPE);
		drawnTypeMap.put(Game.CRAZY_FRUIT, ICstsCommon.DRAWN_MSG_CRAZYFRUIT_TYPE);

	}

	private static Type getDrawnType(Game g) {
		return drawnTypeMap.get(g);
	}

	private static Type getMoveType(Game g) {
		return moveTypeMap.get(g);
	}

	/**
	 * Returns null when c is not exactly WinMessage, MoveMessage or DrawnMessage, since equals
	 * rejects subclasses, or when the game has no entry. Example: getType(Game.CHECKERS,
	 * MoveMessage.class) picks moveTypeMap and yields MOVE_MSG_CHECKER_TYPE.
	 */
	public static Type getType(Game g, Class<?> c) {
		Type t = null;
		if (WinMessage.class.equals(c))
			t = getWinType(g);
		else if (MoveMessage.class.equals(c))
			t = getMoveType(g);
		else if (DrawnMessage.class.equals(c))
			t = getDrawnType(g);
		return t;
	}

	private static Type getWinType(Game g) {
		return winTypeMap.get(g);
	}
}
