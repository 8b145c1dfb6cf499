package com.valrolor.ui.activity;

/**
 * A screen that shows the messages of the board (GameView.showMessage).
 */
public interface MessageActivity {

	/**
	 * PlayActivity shows the text as is, in the play fragment's info line.
	 */
	void displayMessage(String message);
}
