/*
 * Scores a board for the search. The material balance counts red men and kings as positive and
 * black ones as negative. The side to move decides which opponent count divides that balance, and
 * a side with no pieces gets a fixed win score instead.
 */
package com.valrolor.checkers.ai;

import com.valrolor.boardgame.checkers.CheckerBoard;
import com.valrolor.commonpac.enums.CheckerCell;

public class Evaluator {

    public final int winScore;
    public final int kingScore;
    public final int pieceScore;
    public final int tempoBonus;
    public final int safeBonus;
    public final int guardBonus;
    public final int centerBonus;
    public final int mobilityBonus;

    public Evaluator() {
        winScore = 100000;
        kingScore = 2000;
        pieceScore = 1000;
        tempoBonus = 100;
        safeBonus = 50;
        guardBonus = 50;
        centerBonus = 30;
        mobilityBonus = 60;
    }

    /**
     * Used for red to move: returns -winScore if red has no pieces, or else the balance divided by
     * black's count. Example: two red men against one black man gives (2000 - 1000) / 1 = 1000.
     */
    private int redAdvantage(CheckerBoard board) {
        int evalValue = 0;

        if (board.noRedPieces()) {
            return -winScore;
        }

        evalValue = materialBalance(board);
        return evalValue / board.countBlack();
    }

    /**
     * Used for black to move: returns +winScore once black has no pieces, or else the balance
     * divided by red's count. With the same board this gives 1000 / 2 = 500, using integer
     * division.
     */
    private int blackAdvantage(CheckerBoard board) {
        int evalValue = 0;

        if (board.noBlackPieces()) {
            return winScore;
        }

        evalValue = materialBalance(board);
        return evalValue / board.countRed();
    }

    /**
     * Walks the 32 squares whose row and column share parity. It adds pieceScore or kingScore for
     * red and subtracts them for black, so a positive total means red is ahead.
     */
    private int materialBalance(CheckerBoard board) {
        int evalValue = 0;
        int start;

        for (int i = 0; i < 8; i++) {
            if (i % 2 == 0) {
                start = 0;
            } else {
                start = 1;
            }
            for (int j = start; j < 8; j += 2) {
                CheckerCell cell = board.cellAt(i, j);

                if (cell.isRedPiece()) {
                    evalValue += pieceScore;

                } else if (cell.isRedKing()) {
                    evalValue += kingScore;

                } else if (cell.isBlackPiece()) {
                    evalValue -= pieceScore;

                } else if (cell.isBlackKing()) {
                    evalValue -= kingScore;
                }
            }
        }
        return evalValue;
    }

    /**
     * fromPiece only chooses the scaling: a cell where isBlackPiece holds uses blackAdvantage, and
     * any other cell uses redAdvantage.
     */
    public int evaluate(final CheckerBoard board, CheckerCell fromPiece) {
        int gamma = Integer.MIN_VALUE;

        if (fromPiece.isBlackPiece()) {
            gamma = blackAdvantage(board);
        } else {
            gamma = redAdvantage(board);
        }
        return gamma;
    }

}
