/*
 * Builds the opening checkers position on a copy of the given board: 12 red pieces fill rows 0 to
 * 2 and 12 black pieces fill rows 5 to 7. Each piece sits on a square whose row and column have
 * the same parity, e.g. (0,0) and (5,1) are excluded from neither rule.
 */
package com.valrolor.boardgame.checkers;

import com.valrolor.commonpac.enums.CheckerCell;

public class CheckerBoardSetup {
    public static CheckerBoard setup(CheckerBoard b) {
        // Works on a copy, so the board passed in keeps its cells; clear then sets all 64 squares
        // to EMPTY, so every square without a piece reads as empty.
        CheckerBoard copy = b.copy();
        copy.clear();
        // red pieces
        copy.setCell(0, 0, CheckerCell.RPIECE);
        copy.setCell(0, 2, CheckerCell.RPIECE);
        copy.setCell(0, 4, CheckerCell.RPIECE);
        copy.setCell(0, 6, CheckerCell.RPIECE);

        copy.setCell(1, 1, CheckerCell.RPIECE);
        copy.setCell(1, 3, CheckerCell.RPIECE);
        copy.setCell(1, 5, CheckerCell.RPIECE);
        copy.setCell(1, 7, CheckerCell.RPIECE);

        copy.setCell(2, 0, CheckerCell.RPIECE);
        copy.setCell(2, 2, CheckerCell.RPIECE);
        copy.setCell(2, 4, CheckerCell.RPIECE);
        copy.setCell(2, 6, CheckerCell.RPIECE);

        // black pieces
        copy.setCell(5, 1, CheckerCell.BPIECE);
        copy.setCell(5, 3, CheckerCell.BPIECE);
        copy.setCell(5, 5, CheckerCell.BPIECE);
        copy.setCell(5, 7, CheckerCell.BPIECE);

        copy.setCell(6, 0, CheckerCell.BPIECE);
        copy.setCell(6, 2, CheckerCell.BPIECE);
        copy.setCell(6, 4, CheckerCell.BPIECE);
        copy.setCell(6, 6, CheckerCell.BPIECE);

        copy.setCell(7, 1, CheckerCell.BPIECE);
        copy.setCell(7, 3, CheckerCell.BPIECE);
        copy.setCell(7, 5, CheckerCell.BPIECE);
        copy.setCell(7, 7, CheckerCell.BPIECE);
// Returns the new board; CheckerBoard.flip reads from it and then rotates it when asked.
return copy;}
}
