/*
 * Catalogues the games. Each constant holds a numeric id, a two-letter code, a language key, a
 * store link constant, an icon resource name, a flag for whether scores are kept and the class of
 * its move bean. Static lookups scan values() in declaration order and return the first constant
 * whose id, code or key matches, or null when none does. Each is* test compares this constant with
 * one fixed constant.
 */
package com.valrolor.commonpac.enums;

import com.valrolor.commonpac.ICstsCommonPac;
import com.valrolor.commonpac.beans.move.CheckerMove;
import com.valrolor.commonpac.beans.move.Connect4Move;
import com.valrolor.commonpac.beans.move.CrazyFruitMove;
import com.valrolor.commonpac.beans.move.TicTacToeMove;

public enum Game {

	CRAZY_FRUIT(0, "CF", "crazyfruits", ICstsCommonPac.GP_CRAZYFRUITS_URL,  "ic_strawberry", false, CrazyFruitMove.class),
	CHECKERS(5, "CH", "checkers", ICstsCommonPac.GP_CHECKERS_URL, "ic_red_checker_king", true, CheckerMove.class),
	TIC_TAC_TOE(10, "TT", "tictactoe", ICstsCommonPac.GP_TICTACTOE_URL, "ic_green_circle", true, TicTacToeMove.class),
	CONNECT4(11, "C4", "connect4", ICstsCommonPac.GP_CONNECT4_URL, "ic_connect4", true, Connect4Move.class),
	CHESS(15, "CS", "chess", ICstsCommonPac.GP_CHESS_URL, "ic_red_chess_king", true, CheckerMove.class), // CheckerMove réutilisé pour les échecs
	/**
	 * ALL_GAMES and UNKNOWN carry no move class, so getMoveClass returns null for them, and
	 * UNKNOWN also has no store link.
	 */
	ALL_GAMES(900, "AL", "allgames", ICstsCommonPac.GP_ALLGAMES_URL, "ic_green_circle", false, null), // Tous les jeux
	UNKNOWN(905, "UN", "unknown", null, "ic_green_circle", false, null); // Jeu inconnu


	/**
	 * Stored boxed but unboxed by getId, so each constant must pass a non-null id.
	 */
	private Integer 	id;
	private String 		code;
	private String 		langKey;
	private String 		googlePlayUrl;
	private String 		iconName;
	private boolean		hasScore;
	private Class 		moveClass;

	private Game(Integer id, String code, String langKey, String googlePlayUrl, String iconName, boolean hasScore, Class moveClass) {
		this.id = id;
		this.code = code;
		this.langKey = langKey;
		this.googlePlayUrl = googlePlayUrl;
		this.iconName = iconName;
		this.hasScore = hasScore;
		this.moveClass = moveClass;
	}

	/**
	 * An id that no constant declares, such as 3, returns null rather than UNKNOWN.
	 */
	public static Game get(int id) {
		for(Game game : values()) {
			if(id == game.getId()) return game;
		}
		return null;

	}

	/**
	 * The match is case-sensitive and the argument must not be null, since equals is called on it:
	 * "ch" finds nothing while "CH" gives CHECKERS.
	 */
	public static Game getFromCode(String code) {
		for(Game game : values()) {
			if(code.equals(game.getCode())) {
				return game;
			}
		}
		return null;
	}

	public static Game getFromLangKey(String langKey) {
		for(Game game : values()) {
			if(langKey.equals(game.getLangKey())) {
				return game;
			}
		}
		return null;
	}

	public String getCode() {
		return code;
	}

	public String getGooglePlayUrl() {
		return googlePlayUrl;
	}

	public String getIconName() {
		return iconName;
	}

	public int getId() {
		return id;
	}

	public String getLangKey() {
		return langKey;
	}

	public Class getMoveClass() {
		return moveClass;
	}

	public boolean hasScore() {
		return hasScore;
	}

	public boolean isAllGames() {
		return ALL_GAMES.equals(this) ? true : false;
	}

	public boolean isCheckers() {
		return CHECKERS.equals(this) ? true : false;
	}

	public boolean isConnect4() {
		return CONNECT4.equals(this) ? true : false;
	}

	public boolean isCrazyFruit() {
		return CRAZY_FRUIT.equals(this) ? true : false;
	}

	public boolean isTicTacToe() {
		return TIC_TAC_TOE.equals(this) ? true : false;
	}

}
