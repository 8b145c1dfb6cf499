/*
 * Runnable that puts a given text into the play fragment's info view; it is posted to the UI
 * thread so the view is changed there.
 */
package com.valrolor.ui.game;

class SetInfoTextRunnable implements Runnable {
  final String text;
  final PlayFragment f;

  /**
   * @param pArg1 text
   */
  SetInfoTextRunnable(final PlayFragment pF, final String pArg1) {
    f = pF;
    this.text = pArg1;
  }

  /*
   * (non-Javadoc)
   * @see java.lang.Runnable#run()
   */
  @Override
  public void run() {
    f.infoTextView.setText(text);
  }
}
