/*
 * Builds a store-page URL for each game by appending an app suffix and an English language
 * parameter to one shared prefix.
 */
package com.valrolor.commonpac;

public class ICstsCommonPac {
	/**
	 * The URLs below are concatenated once at class initialization, so reassigning this non-final
	 * prefix later changes none of them.
	 */
	public static String GOOGLE_PLAY = "https://play.google.com/store/apps/details?id=com.valrolor.";

	public static final String GP_TICTACTOE_URL = GOOGLE_PLAY + "tictactoe" + "&hl=en";
	public static final String GP_CHECKERS_URL = GOOGLE_PLAY + "checkers" + "&hl=en";;
	public static final String GP_CRAZYFRUITS_URL = GOOGLE_PLAY + "crazyfruits" + "&hl=en";;
	public static final String GP_CONNECT4_URL = GOOGLE_PLAY + "connect4" + "&hl=en";;
	public static final String GP_CHESS_URL = GOOGLE_PLAY + "chess" + "&hl=en";;
	public static final String GP_GO_URL = GOOGLE_PLAY + "allgames" + "&hl=en";;
	public static final String GP_OTHELLO_URL = GOOGLE_PLAY + "othello" + "&hl=en";;
	public static final String GP_REVERSI_URL = GOOGLE_PLAY + "reversi" + "&hl=en";;

	public static final String GP_ALLGAMES_URL = GOOGLE_PLAY + "allgames" + "&hl=en";;
}
