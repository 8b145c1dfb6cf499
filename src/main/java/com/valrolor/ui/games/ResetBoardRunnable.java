package com.valrolor.ui.games;

/* 
 * Runnable to reset the UI layout
 */
class ResetBoardRunnable implements Runnable {
  
  final GameView view;
  
  ResetBoardRunnable(GameView view) { this.view = view; }
  
  @Override
  public void run() {  
    // Recomputes the shared static sizes and colours on the UI thread.
    view.updateLayout();
  }
}
