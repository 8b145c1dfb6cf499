package com.valrolor.ui.games;

/**
 * Direction in which a piece is animated.
 */
public enum AnimationDirection {
  /**
   * DIAGONAL moves both x and y on each step. HORIZONTAL moves only x, and VERTICAL moves only y.
   */
  DIAGONAL, 
  VERTICAL, 
  HORIZONTAL; 
}
