/*
 * Lists red's candidate moves as one-square slides and two-square jumps on an 8x8 board, using the
 * same helper set as the black generator with the row directions swapped. Each private helper is
 * named for its row change, then its column change, and returns null when the target is off the
 * board or not free. Squares passing isBlack or isBlackPiece are tried toward higher rows, and
 * squares passing isBlackKing are tried toward lower rows. Each result, null included, is passed
 * to MoveList.add unchanged.
 */
package com.valrolor.checkers.ai;

import com.zendenex.util.MoveList;
import com.valrolor.boardgame.checkers.CheckerBoard;
import com.valrolor.commonpac.beans.move.CheckerMove;
import com.valrolor.commonpac.enums.CheckerCell;

import java.util.List;

public class RedMoveGenerator implements MoveGenerator {
  /**
   * Needs row <= 6 and col >= 1. From (2,3), this yields (3,2) when that square is empty.
   */
  private CheckerMove slideIncDec(int row, int col, CheckerBoard board) {
    CheckerMove move = null;

    if (row < 7 && col >= 1) {
        if (board.isEmpty( row + 1, col - 1)) {
            CheckerCell cell = board.cellAt(row, col);
            move = new CheckerMove( row, col, row + 1, col - 1, cell);
        }
    }

    return move;
  }

  /**
   * Moves only when the square passed over satisfies board.isRed and the landing square is empty.
   * From (1,4), it passes (2,3) and lands on (3,2).
   */
  private CheckerMove jumpIncDec(int row, int col, CheckerBoard board) {
    CheckerMove move = null;

    if (row < 6 && col >= 2) {
      if (board.isRed(row + 1, col - 1) && board.isEmpty( row + 2, col - 2)) {
        CheckerCell cell = board.cellAt(row, col);
        move = new CheckerMove( row, col, row + 2, col - 2, cell);
      }
    }

    return move;
  }

  private CheckerMove slideIncInc(int row, int col, CheckerBoard board) {
    CheckerMove move = null;

    // The bound of 7 leaves room for a one-square step to row+1 and col+1.
    if (row < 7 && col < 7) {
      if (board.isEmpty( row + 1, col + 1)) {
        CheckerCell cell = board.cellAt(row, col);
        move = new CheckerMove( row, col, row + 1, col + 1, cell);
      }
    }

    return move;
  }

  private CheckerMove jumpIncInc(int row, int col, CheckerBoard board) {
    CheckerMove move = null;

    if (row < 6 && col < 6) {
      if (board.isRed(row + 1, col + 1) && board.isEmpty( row + 2, col + 2)) {
        CheckerCell cell = board.cellAt(row, col);
        move = new CheckerMove( row, col, row + 2, col + 2, cell);
      }
    }

    return move;
  }

  private CheckerMove slideDecDec(int row, int col, CheckerBoard board) {
    CheckerMove move = null;

    if (row >= 1 && col >= 1) {
      if (board.isEmpty( row - 1, col - 1)) {
        CheckerCell cell = board.cellAt(row, col);
        move = new CheckerMove( row, col, row - 1, col - 1, cell);
      }
    }

    return move;
  }

  private CheckerMove jumpDecDec(int row, int col, CheckerBoard board) {
    CheckerMove move = null;

    // Needs row >= 2 and col >= 2 so that the landing square (row-2, col-2) stays on the board.
    if (row >= 2 && col >= 2) {
      if (board.isRed(row - 1, col - 1) && board.isEmpty(row - 2, col - 2)) {
        CheckerCell cell = board.cellAt(row, col);
        move = new CheckerMove( row, col, row - 2, col - 2, cell);
      }
    }

    return move;
  }

  private CheckerMove slideDecInc(int row, int col, CheckerBoard board) {
    CheckerMove move = null;

    if (row >= 1 && col < 7) {
      if (board.isEmpty(row - 1, col + 1)) {
        CheckerCell cell = board.cellAt(row, col);
        move = new CheckerMove( row, col, row - 1, col + 1, cell);
      }
    }

    return move;
  }

  private CheckerMove jumpDecInc(int row, int col, CheckerBoard board) {
    CheckerMove move = null;

    if (row >= 2 && col < 6) {
      if (board.isRed(row - 1, col + 1) && board.isEmpty(row - 2, col + 2)) {
        CheckerCell cell = board.cellAt(row, col);
        move = new CheckerMove( row, col, row - 2, col + 2, cell);
      }
    }

    return move;
  }

  @Override
  public List<CheckerMove> jumpsFrom(int row, int col, CheckerBoard board) {
    MoveList<CheckerMove> jump_h = new MoveList<CheckerMove>();

    if (board.isBlack(row, col))
    {
      jump_h.add(jumpIncDec(row, col, board));
      jump_h.add(jumpIncInc(row, col, board));
    }

    if (board.isBlackKing(row, col))
    {
      jump_h.add(jumpDecDec(row, col, board));
      jump_h.add(jumpDecInc(row, col, board));
    }

    return jump_h;
  }

  @Override
  public List<CheckerMove> allJumps(CheckerBoard board) {
    MoveList<CheckerMove> jump_h = new MoveList<CheckerMove>();

    for (int row = 0; row < 8; row++) {
      // Only squares where row+col is even are visited, which gives 32 squares.
      int col = (row % 2 == 0) ? 0 : 1;

      for (; col < 8; col += 2) {
        CheckerMove move;

        assert(!board.isInvalid(row, col));

        // The row < 6 test skips rows 6 and 7, where a higher-row jump would leave the board.
        if (board.isBlack(row, col) && row < 6) {
          jump_h.add(jumpIncDec(row, col, board));
          jump_h.add(jumpIncInc(row, col, board));
        }

        // The row >= 2 test skips rows 0 and 1, where a lower-row jump would leave the board.
        if (board.isBlackKing(row, col) && row >= 2) {
          move = jumpDecDec(row, col, board);
          assert(move == null || move.getCell() != null);

          jump_h.add(move);
          move = jumpDecInc(row, col, board);
          assert(move == null || move.getCell() != null);

          jump_h.add(move);
        }
      }
    }

    return jump_h;
  }

  @Override
  public List<CheckerMove> allSteps(CheckerBoard board) {
    MoveList<CheckerMove> step_h = new MoveList<CheckerMove>();

    for (int row = 0; row < 8; row++) {
      int col = (row % 2 == 0) ? 0 : 1;

      for (; col < 8; col += 2) {
        assert(!board.isInvalid(row, col));

        if (board.isBlackPiece(row, col)) {
          step_h.add(slideIncDec(row, col, board));
          step_h.add(slideIncInc(row, col, board));
        }

        if (board.isBlackKing(row, col)) {
          step_h.add(slideIncDec(row, col, board));
          step_h.add(slideIncInc(row, col, board));
          step_h.add(slideDecDec(row, col, board));
          step_h.add(slideDecInc(row, col, board));
        }
      }
    }

    return step_h;
  }
}
