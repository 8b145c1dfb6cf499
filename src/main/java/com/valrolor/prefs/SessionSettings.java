/*
 * Small session helpers: saving the login to shared preferences and supplying fixed version
 * numbers and the current game.
 */
package com.valrolor.prefs;

import android.content.SharedPreferences;

import com.valrolor.commonpac.enums.Game;

public class SessionSettings {

	public static void saveLogin(String login, SharedPreferences prf) {
		SharedPreferences.Editor p = prf.edit();
		p.putString("LOGIN", login);
		// Removing the password whenever a login is saved leaves only the login stored; commit
		// writes synchronously, and its result is ignored.
		p.remove("PASSWORD");
		p.commit();
	}

	public static int getVersionCode() {
		return 85;
	}

	public static String getVersion() {
		return "1.0.3";
	}

	public static Game getCurrentGame() {
		// Null means the default game reports isAllGames.
		Game game = getDefaultGame();
		if(game.isAllGames())
			return null;
		else
			return game;
	}

	public static Game getDefaultGame(){
		return Game.getFromLangKey("connect4");
	}
}
