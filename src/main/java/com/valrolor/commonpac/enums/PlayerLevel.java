/*
 * Splits player scores into nine ranked levels, each with lower and upper score limits, a language
 * key and a bar resource name, plus an EMPTY placeholder with rank 1000 and an empty key. Score
 * lookups walk values() in declaration order and stop at the first level whose bounds
 * MathUtil.isInRange accepts, so EMPTY, declared last, is reached only if no earlier level
 * matches. getLevels returns the nine real levels, and inferior and superior compare levels by
 * rank.
 */
package com.valrolor.commonpac.enums;

import com.zendenex.util.MathUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum PlayerLevel {

	// Niveaux disponibles.
	BEGINNER(1, 0, 499, "beginner", "bar_level1"),
	CASUAL(2, 500, 999, "casual", "bar_level2"),
	MIDDLE(3, 1000, 1499, "middle", "bar_level3"),
	ADVANCED(4, 1500, 2499, "advanced", "bar_level4"),
	PRO(5, 2500, 3499, "pro", "bar_level5"),
	EXPERT(6, 3500, 4499, "expert", "bar_level6"),
	MASTER(7, 4500, 6499, "master", "bar_level7"),
	JEDI(8, 6500, 8499, "jedi", "bar_level8"),
	LEGEND(9, 8500, 1000000, "legend", "bar_level9"),
	EMPTY(1000, 0, 0, "", "bar_level1");

	private int rank;
	private int lowerLimit;
	private int upperLimit;
	private String langKey;
	private String color;

	private PlayerLevel(int newRank, int newLowerLimit, int newUpperLimit, String newLangKey, String newColor) {
		rank = newRank;
		lowerLimit = newLowerLimit;
		upperLimit = newUpperLimit;
		langKey = newLangKey;
		color = newColor;
	}

	// Premier niveau dont les bornes encadrent le score
	public static PlayerLevel getLevel(int score) {
		for(PlayerLevel l : values()) {
			if(MathUtil.isInRange(l.getLowerLimit(), score, l.getUpperLimit()) ) return l;
		}
		return null;
	}

	public static PlayerLevel getLevelFromRank(int rank) {
		for(PlayerLevel l : values()) {
			if(l.getRank() == rank ) return l;
		}
		return null;
	}

	public static PlayerLevel getLevelFromScore(int score) {
		for(PlayerLevel l : values()) {
			if(MathUtil.isInRange(l.getLowerLimit(), score, l.getUpperLimit())) return l;
		}
		return null;
	}

	public static List<PlayerLevel> getLevels() {
		List<PlayerLevel> levelsList = Arrays.asList(values());
		// The copy is needed because Arrays.asList returns a fixed-size list whose remove throws.
		List<PlayerLevel> newList = new ArrayList<>(levelsList);

		// Removing the last index drops EMPTY only while it stays the final constant; with ten
		// constants, index 9 goes.
		newList.remove(levelsList.size() - 1); // suppression du level "Empty"

		return newList;

	}

	public String getColor() {
		return color;
	}

	public String getLangKey() {
		return langKey;
	}

	public int getLowerLimit() {
		return lowerLimit;
	}

	public int getRank() {
		return rank;
	}

	public int getUpperLimit() {
		return upperLimit;
	}

	public boolean inferior(PlayerLevel level) {
		return rank < level.getRank();
	}

	public boolean superior(PlayerLevel level) {
		return rank > level.getRank();
	}

}
