package com.valrolor.commonpac.enums;

/**
 * Only R and B have an opponent; U stands for a side with no color yet.
 */
public enum PlayerColor {

	R("red"),
	B("black"),
	U("undefined");

	private String nameKey;

	private PlayerColor(String nameKey) {
		this.nameKey = nameKey;
	}

	/*
	 * Obtenir la clef de la couleur pour la traduction du libelle via la ressource langKey
	 */
	public String getNameKey() {
		return nameKey;
	}

	/*
	 * Obtenir la couleur de l'adversaire
	 */
	public PlayerColor getOpponentColor() {
		// Returns null for U, so a caller must handle the undefined case before using the result.
		return isUndefined() ? null : isRed() ? B : R;
	}

	public boolean isBlack() {
		return equals(B) ? true : false;
	}

	public boolean isRed() {
		return equals(R) ? true : false;
	}

	public boolean isUndefined() {
		return equals(U) ? true : false;
	}

}
