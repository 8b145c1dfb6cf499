package com.valrolor.ui.games;

/* 
 * Runnable to repaint the UI
 */
class RepaintRunnable implements Runnable {
  
  final GameView view;
  
  RepaintRunnable(GameView view) { this.view = view; }
  
  @Override
  public void run() {  
    // Queued through runOnUiThread because invalidate belongs on the UI thread.
    view.invalidate();
  }
}
