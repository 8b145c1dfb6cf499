/*
 * Picks one move for the bot, trying in order a random opening, its own completing move, a block
 * of the opponent's completing move, the centre, and then the best-ranked row, column or diagonal.
 * Row, column and diagonal work goes to three static analyzers whose shared board is set only in
 * getMoves, so getMoves must be the entry point before chooseMove or findWinningMove consult them.
 * When no line yields anything, the first move from the game's move generator is used.
 */
package com.valrolor.ai.tictactoe;

import com.zendenex.util.MathUtil;
import com.zendenex.util.Debug;
import com.valrolor.commonpac.beans.move.Square;
import com.valrolor.commonpac.beans.move.TicTacToeMove;
import com.valrolor.commonpac.enums.PlayerColor;
import com.valrolor.commonpac.enums.TicTacToeCell;

import java.util.ArrayList;
import java.util.List;

public class TicTacToeBot {
    /**
     * Decides the bot's colour everywhere below: true plays B, false plays R.
     */
    private boolean isBlack = false;
    private TicTacToeBoard board;
    private TicTacToeGame moveSource;
    private List<TicTacToeMove> openingMoves;

    public TicTacToeBot(TicTacToeBoard board, TicTacToeGame moveSource, boolean isBlack) {
        this.board = board;
        this.moveSource = moveSource;
        this.isBlack = isBlack;
        this.openingMoves = buildOpeningMoves();
    }

    private TicTacToeMove pickRandomOpening() {
        // Waits MathUtil.randomInt(1, 5) seconds before answering, passed to sleep in
        // milliseconds.
        Debug.sleep(MathUtil.randomInt(1, 5) * 1000);
        // Index drawn between 0 and size - 1 over the five prepared openings.
        int index = MathUtil.randomInt(0, openingMoves.size() - 1);
        return openingMoves.get(index);
    }

    private List<TicTacToeMove> buildOpeningMoves() {
        openingMoves = new ArrayList<>();

        // Centre first, then the four corners.
        openingMoves.add(new TicTacToeMove(new Square(1, 1), TicTacToeCell.R));
        openingMoves.add(new TicTacToeMove(new Square(0, 0), TicTacToeCell.R));
        openingMoves.add(new TicTacToeMove(new Square(0, 2), TicTacToeCell.R));
        openingMoves.add(new TicTacToeMove(new Square(2, 0), TicTacToeCell.R));
        openingMoves.add(new TicTacToeMove(new Square(2, 2), TicTacToeCell.R));

        return openingMoves;
    }

    public TicTacToeMove findWinningMove() {
        // Rows are checked before columns, and columns before diagonals; the first line that is
        // one move from completion decides the move, and null means none exists.
        final PlayerColor botColor = isBlack ? PlayerColor.B : PlayerColor.R;
        final Integer winningRow = TicTacToeLineAnalyzer.findWinningRow(botColor);
        if (winningRow != null) {
            return TicTacToeLineAnalyzer.emptyInRow(winningRow);
        }

        final Integer winningColumn = LineAnalyzer.findWinningColumn(botColor);
        if (winningColumn != null) {
            return LineAnalyzer.firstEmptyInColumn(winningColumn);
        }

        final Integer threatDiagonal = TicTacToeAnalyzer.findThreatLine(botColor);
        return threatDiagonal != null ? TicTacToeAnalyzer.findDiagonalMove(threatDiagonal) : null;
    }

    public List<TicTacToeMove> getMoves(boolean start) {
        // All three analyzers keep their board statically, so each must be pointed at this bot's
        // board before any analysis runs.
        TicTacToeLineAnalyzer.setBoard(board);
        LineAnalyzer.setBoard(board);
        TicTacToeAnalyzer.setBoard(board);
        List<TicTacToeMove> moves = new ArrayList<>();
        // The list always holds exactly one element, which can be null when chooseMove finds
        // nothing.
        moves.add(chooseMove(start));
        return moves;
    }

    // Own win first, then blocking the opponent, then the centre, then the best open line.
    public TicTacToeMove chooseMove(boolean start) {
        if (start) {
            // The opening ignores the board entirely.
            return pickRandomOpening();
        }

        TicTacToeMove winning = findWinningMove();
        if (winning != null) {
            return winning;
        }

        // Same row, column, diagonal order as findWinningMove, but for the opponent's colour, so a
        // threatened completion gets blocked.
        PlayerColor other = isBlack ? PlayerColor.R : PlayerColor.B;
        Integer opponentWinRow = TicTacToeLineAnalyzer.findWinningRow(other);
        if (opponentWinRow != null) {
            return TicTacToeLineAnalyzer.emptyInRow(opponentWinRow);
        }

        Integer opponentColumn = LineAnalyzer.findWinningColumn(other);
        if (opponentColumn != null) {
            return LineAnalyzer.firstEmptyInColumn(opponentColumn);
        }

        Integer opponentDiagonal = TicTacToeAnalyzer.findThreatLine(other);
        if (opponentDiagonal != null) {
            return TicTacToeAnalyzer.findDiagonalMove(opponentDiagonal);
        }

        TicTacToeCell myColor = TicTacToeCell.getCell(this.isBlack ? PlayerColor.B : PlayerColor.R);

        Square centerMove = new Square(1, 1);
        if (board.getCellAt(centerMove).isEmpty()) {
            return new TicTacToeMove(centerMove, myColor);
        }

        // Only the first entry of each ranked order is used, and once one order is non-empty the
        // later line kinds are never consulted.
        List<Integer> rows = TicTacToeLineAnalyzer.getRowOrder();
        if (!rows.isEmpty()) {
            return TicTacToeLineAnalyzer.emptyInRow(rows.get(0));
        }

        List<Integer> openColumns = LineAnalyzer.findOpenColumns();
        if (!openColumns.isEmpty()) {
            return LineAnalyzer.firstEmptyInColumn(openColumns.get(0));
        }

        List<Integer> diagonals = TicTacToeAnalyzer.getDiagonalOrder();
        if (!diagonals.isEmpty()) {
            return TicTacToeAnalyzer.findDiagonalMove(diagonals.get(0));
        }

        // Last resort: the generator's first move for the bot's colour, or null when it offers
        // none.
        List<TicTacToeMove> moves = this.moveSource.generateMoves(null, this.isBlack ? PlayerColor.B : PlayerColor.R);
        return moves.isEmpty() ? null : moves.get(0);
    }
}
