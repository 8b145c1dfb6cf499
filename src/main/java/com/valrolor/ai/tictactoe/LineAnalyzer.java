/*
 * Static helpers that inspect the columns of one board shared by all callers and set through
 * setBoard, which must run before any other method here. countPieces counts one colour's pieces
 * down a column. findWinningColumn uses it to find a column one move from completion, and
 * firstEmptyInColumn then picks the cell to play there. findOpenColumns scores every column
 * holding no red piece and returns their indices in the order given by LineScore.sortedIndices.
 */
package com.valrolor.ai.tictactoe;

import com.valrolor.commonpac.beans.move.TicTacToeMove;
import com.valrolor.commonpac.enums.PlayerColor;
import com.valrolor.commonpac.enums.TicTacToeCell;

import java.util.ArrayList;
import java.util.List;

public class LineAnalyzer {
    /**
     * Static, so it is shared by every caller; the most recent setBoard call decides which board
     * all methods read.
     */
    private static TicTacToeBoard board;

    public static int countPieces(int col, PlayerColor color) {
        int count = 0;
        for (int r = 0; r < 3; r++) {
            TicTacToeCell item = board.getCellAt(r, col);
            // A cell counts only when its own red or black test matches the requested colour.
            if ((color.isRed() && item.isRed()) || (color.isBlack() && item.isBlack())) {
                count++;
            }
        }
        return count;
    }

    private static TicTacToeMove emptyCellMove(int r, int col) {
        return board.getCellAt(r, col).isEmpty() ? new TicTacToeMove(r, col, TicTacToeCell.R) : null;
    }

    public static LineScore findOpenColumn(int col) {
        boolean ourColOpen = true;
        int ourColEmpty = 0;
        for (int r = 0; r < 3; r++) {
            // Any red cell rules the column out, but ourColEmpty counts every non-red cell, so
            // cells empty, black, empty give LineScore(col, 3).
            if (board.getCellAt(r, col).isRed()) {
                ourColOpen = false;
            } else {
                ourColEmpty++;
            }
        }
        return ourColOpen ? new LineScore(col, ourColEmpty) : null;
    }

    public static Integer findWinningColumn(PlayerColor color) {
        for (int col = 0; col < 3; col++) {
            int count = countPieces(col, color);
            int opponent = countPieces(col, color.getOpponentColor());
            // Two of the colour and none of the opponent's leave the third cell holding neither,
            // so one move there completes the column.
            if (count == 2 && opponent == 0) {
                return col;
            }
        }
        return null;
    }

    public static List<Integer> findOpenColumns() {
        List<LineScore> columns = new ArrayList<>();
        for (int col = 0; col < 3; col++) {
            LineScore lineScore = findOpenColumn(col);
            if (lineScore != null) {
                columns.add(lineScore);
            }
        }
        return LineScore.sortedIndices(columns);
    }

    public static void setBoard(TicTacToeBoard board) {
        LineAnalyzer.board = board;
    }

    public static TicTacToeMove firstEmptyInColumn(int col) {
        TicTacToeMove emptyInColumn = null;
        // Scans from row 0 downward and keeps the first empty cell; a full column leaves the
        // result null.
        for (int r = 0; r < 3; r++) {
            emptyInColumn = emptyCellMove(r, col);
            if (emptyInColumn != null) {
                break;
            }
        }
        return emptyInColumn;
    }
}
