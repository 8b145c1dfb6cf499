package com.valrolor.commonpac.enums;

/**
 * The first values serve every game; the chess values are folded into the red, black and drawn
 * checks, with white counted as red.
 */
public enum GameOutcome {

	RED_WIN,
	BLACK_WIN,
	DRAWN,
	CONTINUE,
	ALIVE,
	//Echecs
	WHITE_MATES,		// echec et mat, victoire blanche
	BLACK_MATES,		// echec et mat, victoire noire
	WHITE_ABANDON,		// abandon, victoire noire
	BLACK_ABANDON,		// abandon, victoire blanche
	WHITE_STALEMATE,	// pat
	BLACK_STALEMATE,	// pat
	DRAW_REP,			// partie nulle par repetition 3 fois
	DRAW_50,			// partie nulle, 50 coups successifs sans capture
	DRAW_NO_MATE,		// partie nulle par manque de matériel
	DRAW_AGREE;			// Nulle par consentement

	/*
	 * Tester si le jeu est en cours
	 */
	public boolean isAlive() {
		return ALIVE.equals(this);
	}

	/*
	 * Tester si le noir est victorieux
	 */
	public boolean isBlackWin() {
		// Chess results count too, so BLACK_MATES and WHITE_ABANDON make this true.
		return BLACK_WIN.equals(this) || isChessBlackWin();
	}

	/*
	 * Tester si le noir fait échec et mat ou si le blanc abandonne (aux échecs)
	 */
	public boolean isChessBlackWin() {
		return BLACK_MATES.equals(this) || WHITE_ABANDON.equals(this);
	}

	/*
	 * Tester si la partie est nulle (aux échecs)
	 */
	public boolean isChessDrawn() {
		// Both stalemates count as draws, whichever side is stalemated.
		return DRAW_REP.equals(this) ||DRAW_50.equals(this) || DRAW_NO_MATE.equals(this) || WHITE_STALEMATE.equals(this)|| BLACK_STALEMATE.equals(this) || DRAW_AGREE.equals(this);
	}

	/*
	 * Tester si le blanc fait échec et mat ou si le noir abandonne (aux échecs)
	 */
	public boolean isChessWhiteWin() {
		return WHITE_MATES.equals(this) || BLACK_ABANDON.equals(this);
	}

	/*
	 * Tester si le jeu doit continuer
	 */
	public boolean isContinue() {
		return CONTINUE.equals(this);
	}

	/*
	 * Tester si le jeu est arrivé à une fin de partie nulle
	 */
	public boolean isDrawn() {
		return DRAWN.equals(this) || isChessDrawn();
	}

	/*
	 * Tester si le jeu est terminé, qqsoit le vainqueur
	 */
	public boolean isEndOfGame() {
		// Every value except CONTINUE counts as ended, ALIVE included.
		return !CONTINUE.equals(this);
	}

	/*
	 * Tester si le rouge est victorieux
	 */
	public boolean isRedWin() {
		// Chess results count too, so WHITE_MATES and BLACK_ABANDON make this true.
		return RED_WIN.equals(this) || isChessWhiteWin();
	}

}
