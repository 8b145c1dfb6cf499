/*
 * Generates red moves on a board where red men move toward higher rows and kings move both ways.
 * Eight helpers each test one diagonal and return the move or null. A step needs the neighbour
 * square on the board and empty. A jump needs a black cell beside the piece and an empty landing
 * square two away. The three public methods scan the 32 squares of matching row and column parity
 * and combine these helpers.
 */
package com.valrolor.checkers.ai;

import com.zendenex.util.MoveList;
import com.valrolor.boardgame.checkers.CheckerBoard;
import com.valrolor.commonpac.beans.move.CheckerMove;
import com.valrolor.commonpac.enums.CheckerCell;

import java.util.ArrayList;
import java.util.List;

public class RedDownMoveGenerator implements MoveGenerator {
    /**
     * row < 7 and col >= 1 keep (row + 1, col - 1) on the board, and the move carries the origin's
     * cell, man or king. Example: from (2, 1) onto an empty (3, 0).
     */
    private CheckerMove stepDownLeft(int row, int col, CheckerBoard board) {
        CheckerMove checkerMove;
        if (row < 7 && col >= 1 && board.isEmpty(row + 1, col - 1)) {
            CheckerCell cell = board.cellAt(row, col);
            checkerMove = new CheckerMove(row, col, row + 1, col - 1, cell);
        } else {
        	checkerMove = null;
        }
        return checkerMove;
    }

    /**
     * row < 6 and col >= 2 keep both the jumped square and the landing square on the board.
     * Example: from (2, 3) over black at (3, 2) to an empty (4, 1).
     */
    private CheckerMove jumpDownLeft(int row, int col, CheckerBoard board) {
        CheckerMove checkerMove;
        if (row < 6 && col >= 2 && board.isBlack(row + 1, col - 1) && board.isEmpty(row + 2, col - 2)) {
            CheckerCell cell = board.cellAt(row, col);
            checkerMove = new CheckerMove(row, col, row + 2, col - 2, cell);
        } else {
        	checkerMove = null;
        }
        return checkerMove;
    }

    private CheckerMove stepDownRight(int row, int col, CheckerBoard board) {
        CheckerMove checkerMove;
    	if (row < 7 && col < 7 && board.isEmpty(row + 1, col + 1)) {
            CheckerCell cell = board.cellAt(row, col);
            checkerMove = new CheckerMove(row, col, row + 1, col + 1, cell);
        } else {
        	checkerMove = null;
        }
        return checkerMove;
    }

    private CheckerMove jumpDownRight(int row, int col, CheckerBoard board) {
        CheckerMove checkerMove;
    	if (row < 6 && col < 6 && board.isBlack(row + 1, col + 1) && board.isEmpty(row + 2, col + 2)) {
            CheckerCell cell = board.cellAt(row, col);
            checkerMove = new CheckerMove(row, col, row + 2, col + 2, cell);
        } else {
        	checkerMove = null;
        }
        return checkerMove;
    }

    /**
     * The backward helpers mirror the forward ones with row - 1 and row - 2. This class calls them
     * only where isRedKing holds.
     */
    private CheckerMove stepUpLeft(int row, int col, CheckerBoard board) {
        CheckerMove checkerMove;
    	if (row >= 1 && col >= 1 && board.isEmpty(row - 1, col - 1)) {
            CheckerCell cell = board.cellAt(row, col);
            checkerMove = new CheckerMove(row, col, row - 1, col - 1, cell);
        } else {
        	checkerMove = null;
        }
        return checkerMove;
    }

    private CheckerMove jumpUpLeft(int row, int col, CheckerBoard board) {
        CheckerMove checkerMove;
    	if (row >= 2 && col >= 2 && board.isBlack(row - 1, col - 1) && board.isEmpty(row - 2, col - 2)) {
            CheckerCell cell = board.cellAt(row, col);
            checkerMove = new CheckerMove(row, col, row - 2, col - 2, cell);
        } else {
        	checkerMove = null;
        }
        return checkerMove;
    }

    private CheckerMove stepUpRight(int row, int col, CheckerBoard board) {
        CheckerMove checkerMove;
    	if (row >= 1 && col < 7 && board.isEmpty(row - 1, col + 1)) {
            CheckerCell cell = board.cellAt(row, col);
            checkerMove = new CheckerMove(row, col, row - 1, col + 1, cell);
        } else {
        	checkerMove = null;
        }
        return checkerMove;
    }

    private CheckerMove jumpUpRight(int row, int col, CheckerBoard board) {
        CheckerMove checkerMove;
    	if (row >= 2 && col < 6 && board.isBlack(row - 1, col + 1) && board.isEmpty(row - 2, col + 2)) {
            CheckerCell cell = board.cellAt(row, col);
            checkerMove = new CheckerMove(row, col, row - 2, col + 2, cell);
        } else {
        	checkerMove = null;
        }
        return checkerMove;
    }

    @Override
    public List<CheckerMove> jumpsFrom(int row, int col, CheckerBoard board) {
        // Forward jumps are checked where isRed holds and backward jumps where isRedKing holds.
        // Each helper runs once to test for null and again to add. An empty list ends the chain in
        // collectRedJumps.
        List<CheckerMove> list = new ArrayList<CheckerMove>();
        if (board.isRed(row, col)) {
            if (jumpDownLeft(row, col, board) != null) {
                list.add(jumpDownLeft(row, col, board));
            }
            if (jumpDownRight(row, col, board) != null) {
                list.add(jumpDownRight(row, col, board));
            }
        }
        if (board.isRedKing(row, col)) {
            if (jumpUpLeft(row, col, board) != null) {
                list.add(jumpUpLeft(row, col, board));
            }
            if (jumpUpRight(row, col, board) != null) {
                list.add(jumpUpRight(row, col, board));
            }
        }
        return list;
    }

    @Override
    public List<CheckerMove> allJumps(CheckerBoard board) {
        // The row < 6 and row >= 2 guards skip pieces whose helpers would return null anyway, and
        // only non-null moves are added.
        List<CheckerMove> list = new ArrayList<CheckerMove>();
        int start;
        for (int row = 0; row < 8; row++) {
            if (row % 2 == 0) {
                start = 0;
            } else {
                start = 1;
            }
            for (int col = start; col < 8; col += 2) {

                assert !board.isInvalid(row, col);

                if (board.isRed(row, col) && row < 6) {
                    CheckerMove move = jumpDownLeft(row, col, board);
                    if (move != null) {
                        list.add(move);
                    }
                    CheckerMove move2 = jumpDownRight(row, col, board);
                    if (move2 != null) {
                        list.add(move2);
                    }
                }

                if (board.isRedKing(row, col) && row >= 2) {
                    if (jumpUpLeft(row, col, board) != null) {
                        list.add(jumpUpLeft(row, col, board));
                    }
                    if (jumpUpRight(row, col, board) != null) {
                        list.add(jumpUpRight(row, col, board));
                    }
                }
            }
        }
        return list;
    }

    @Override
    public List<CheckerMove> allSteps(CheckerBoard board) {
        // Each helper result, a move or null, goes straight to MoveList.add. Men get the two
        // forward steps and kings all four, in scan order, which fixes the order alphaBeta tries
        // them.
        MoveList<CheckerMove> list = new MoveList<CheckerMove>();
        int start;
        for (int row = 0; row < 8; row++) {
            if (row % 2 == 0) {
                start = 0;
            } else {
                start = 1;
            }
            for (int col = start; col < 8; col += 2) {
                assert !board.isInvalid(row, col);
                if (board.isRedPiece(row, col)) {
                    list.add(stepDownLeft(row, col, board));
                    list.add(stepDownRight(row, col, board));
                }

                if (board.isRedKing(row, col)) {
                    list.add(stepDownLeft(row, col, board));
                    list.add(stepDownRight(row, col, board));
                    list.add(stepUpLeft(row, col, board));
                    list.add(stepUpRight(row, col, board));
                }
            }
        }
        return list;
    }
}
