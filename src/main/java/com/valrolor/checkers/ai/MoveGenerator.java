/*
 * Move generation for one side: jumps from one square, all jumps, and all plain steps, which
 * CheckerEngine uses only when allJumps is empty.
 */
package com.valrolor.checkers.ai;

import com.valrolor.boardgame.checkers.CheckerBoard;
import com.valrolor.commonpac.beans.move.CheckerMove;

import java.util.List;

public interface MoveGenerator {
    List<CheckerMove> jumpsFrom(int row, int col, CheckerBoard board);

    List<CheckerMove> allJumps(CheckerBoard board);

    List<CheckerMove> allSteps(CheckerBoard board);
}
