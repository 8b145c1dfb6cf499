/*
 * Holds an 8x8 checkers position as a grid of CheckerCell values that callers query and edit by
 * row and column or by Square. flip rebuilds the starting layout from CheckerBoardSetup,
 * optionally rotated 180 degrees. makeMove writes a move onto the grid, handling single-jump
 * captures and promotion. mirror maps a move into the rotated frame. Game-over and stuck checks
 * count pieces or ask the GameModel or CheckerEngine for moves, which run on the grid as it
 * stands.
 */
package com.valrolor.boardgame.checkers;

import com.valrolor.boardgame.Board;
import com.valrolor.boardgame.GameModel;
import com.valrolor.checkers.ai.CheckerEngine;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.move.CheckerMove;
import com.valrolor.commonpac.beans.move.Square;
import com.valrolor.commonpac.enums.CheckerCell;
import com.valrolor.commonpac.enums.PlayerColor;

public class CheckerBoard implements Board<CheckerMove, CheckerCell> {

    public final boolean enabled = true;

    /**
     * Entries start as null until clear, flip or setCell fills them, so counting or querying a
     * fresh board calls a method on null and throws NullPointerException.
     */
    private CheckerCell cells[][] = new CheckerCell[8][8];
    /**
     * Used by isRedStuck and isBlackStuck, and passed on unchanged to every copy.
     */
    private GameModel generator;

    public CheckerBoard(GameModel gen) {
        this.generator = gen;
    }

    private int flipRow(int row) {
        return 7 - row;
    }

    private int flipCol(int col) {
        return 7 - col;
    }

    @Override
    public int getRows() {
        return 8;
    }

    @Override
    public int getCols() {
        return 8;
    }

    /**
     * True when row and column parity differ, e.g. (0,1) is true and (0,0) is false; the starting
     * layout puts every piece where this is false.
     */
    private boolean isDarkSquare(int row, int col) {
        return (row % 2) != (col % 2);
    }

    private void putCell(int row, int col, CheckerCell piece) {
        cells[row][col] = piece;
    }

    public CheckerBoard createInitialBoard() {
        return CheckerBoardSetup.setup(this);
    }

    // b selects the orientation: when true red promotes on row 7 and black on row 0, otherwise the reverse
    private boolean isPromotion(CheckerMove cm, boolean b) {
        boolean promotion = false;

        // Reads the destination cell, so it must run after the piece has been placed there, as
        // makeMove does; e.g. with b true, a red piece landing on row 7 counts.
        int row2 = cm.getToRow();
        int col2 = cm.getToCol();

        if (b) {
            promotion = (row2 == 7) && isRedPiece(row2, col2);
            promotion |= (row2 == 0) && isBlackPiece(row2, col2);
        } else {
            promotion = (row2 == 7) && isBlackPiece(row2, col2);
            promotion |= (row2 == 0) && isRedPiece(row2, col2);
        }

        return promotion;
    }

    /**
     * Writes only where isDarkSquare is false, so (0,0) is written while (0,1) is skipped and
     * keeps the EMPTY that clear put there.
     */
    private void setDarkCell(int row, int col, CheckerCell p) {
        if (isDarkSquare(row, col)){return;}
        putCell(row, col, p);
    }

    // Resets to the starting position, rotated by 180 degrees when re is true
    @Override
    public void flip(boolean re) {
        // The layout is built on a separate copy before this board is cleared, so the clear cannot
        // wipe the source being read.
        CheckerBoard b = createInitialBoard();
        clear();

        for (int row = 0; row < 8; row++) {
            for (int col = 0; col < 8; col++) {
                CheckerCell f = b.cellAt(row, col);
                // With re true, (0,0) maps to (7,7); 7-r plus 7-c has the same parity as r plus c,
                // so rotated pieces still land on squares setDarkCell writes.
                int r = re ? flipRow(row) : row;
                int c = re ? flipCol(col) : col;
                setDarkCell(r, c, f);
            }
        }
    }

    /**
     * Rotates a square 180 degrees, e.g. (2,3) becomes (5,4); applying it twice gives back the
     * original square.
     */
    private Square flipSquare(Square m) {
        int r = m.getRow();
        int c = m.getCol();
        int r1 = flipRow(r);
        int c1 = flipCol(c);
        return new Square(r1, c1);}

    @Override
    public void clearCell(Square m) {
        setCell(m.getRow(), m.getCol(), CheckerCell.EMPTY);
    }

    @Override
    public CheckerCell getCell(int r, int c) {
        return cellAt(r, c);
    }

    @Override
    public CheckerCell getCell(Square sq) {
        return cellAt(sq);
    }

    @Override
    public void applyMove(CheckerMove m, PlayerColor p) {
    }

    public boolean noRedPieces() {
        return countRed() == 0;
    }

    public boolean noBlackPieces() {
        return countBlack() == 0;
    }

    /**
     * Counts both colours over all 64 cells and ends when either count is zero.
     */
    public boolean isGameOver() {
        return noBlackPieces() || noRedPieces();
    }

    /**
     * True only for a two-step diagonal such as (2,1) to (4,3); longer moves are not treated as
     * captures.
     */
    private boolean isJump(int r1, int c1, int r2, int c2) {
        return (Math.abs(r2 - r1) == 2 && Math.abs(c2 - c1) == 2);
    }

    /**
     * Each row array is copied on its own, so setCell on the copy leaves this board's grid
     * untouched and the reverse.
     */
    public CheckerBoard copy() {
        CheckerBoard b = new CheckerBoard(generator);
        for (int i = 0; i < 8; i++) {
            System.arraycopy(cells[i], 0, b.getCells()[i], 0, 8);
        }
        return b;
    }

    /**
     * Zero red cells short-circuits before the generator is asked; otherwise red is stuck when the
     * generated move list is empty.
     */
    public boolean isRedStuck(GamePlay playData) {
        // no red pieces left
        if (countRed() == 0) return true;
        return generator.generateMoves(playData, PlayerColor.R).isEmpty();
    }

    public boolean isBlackStuck(GamePlay playData) {
        // no black pieces left
        if (countBlack() == 0) return true;
        return generator.generateMoves(playData, PlayerColor.B).isEmpty();
    }

    public boolean hasNoMoves(CheckerCell player) {
        // The search receives a copy, so any changes it makes land on that copy and not on this
        // board.
        return CheckerEngine.generateSequences(copy(), player).isEmpty();
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Returns the live array; writes into it change this board directly.
     */
    public CheckerCell[][] getCells() {
        return cells;
    }

    public boolean isRedPiece(int x, int y) {
        return cells[x][y].isRedPiece();
    }

    public boolean isBlackKing(int x, int y) {
        return cells[x][y].isBlackKing();
    }

    public boolean isBlackPiece(Square sq) {
        return cellAt(sq).isBlackPiece();
    }

    public boolean isBlackPiece(int x, int y) {
        return cells[x][y].isBlackPiece();
    }

    /**
     * No bounds check: a row or column outside 0 to 7 throws ArrayIndexOutOfBoundsException.
     */
    public CheckerCell cellAt(Square sq) {
        int i = sq.getRow();
        int j = sq.getCol();
        return cells[i][j];
    }

    public CheckerCell cellAt(int r, int c) {
        return cells[r][c];
    }

    public boolean isBlack(int x, int y) {
        return cells[x][y].isBlack();
    }

    public boolean isRed(int x, int y) {
        return cells[x][y].isRed();
    }

    public boolean isRedPiece(Square sq) {
        int i = sq.getRow();
        int j = sq.getCol();
        return cells[i][j].isRedPiece();
    }

    public boolean isRedKing(int x, int y) {
        return cells[x][y].isRedKing();
    }

    public boolean isInvalid(int x, int y) {
        return cells[x][y].isInvalid();
    }

    public boolean isEmpty(int x, int y) {
        return (cells[x][y].isEmpty());
    }

    /**
     * Tallies every cell whose isRed() is true across the full grid; countBlack does the same with
     * isBlack().
     */
    public int countRed() {
        int val = 0;
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                if (cells[i][j].isRed()) {
                    val++;
                }
            }
        }
        return val;
    }
    public int countBlack() {
        int val = 0;
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                if (cells[i][j].isBlack()) {
                    val++;
                }
            }
        }
        return val;
    }

    /**
     * Sets all 64 squares, including those setDarkCell skips, to EMPTY.
     */
    public void clear() {
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                setCell(i, j, CheckerCell.EMPTY);
            }
        }
    }

    public void setCell(int row, int col, CheckerCell c) {
        cells[row][col] = c;
    }

    public void setCell(Square dst, CheckerCell cell) {
        setCell(dst.getRow(), dst.getCol(), cell);
    }

    @Override
    public CheckerMove mirror(CheckerMove move) {
        // A null move gives null; otherwise both squares are rotated and the moving cell is kept,
        // e.g. (2,1) to (3,2) becomes (5,6) to (4,5).
        if (move == null) return null;
        Square f = flipSquare(move.getFrm());
        Square t = flipSquare(move.getTo());
        return new CheckerMove(f, t, move.getCell());
    }

    public void makeMove(CheckerMove cellMove, boolean b) {
        int r1 = cellMove.getFromRow();
        int c1 = cellMove.getFromCol();
        int r2 = cellMove.getToRow();
        int c2 = cellMove.getToCol();
        Square src = cellMove.getFrm();
        Square dst = cellMove.getTo();
        CheckerCell piece = cellMove.getCell();

        // The source is cleared before the destination is set, so the piece lands on the
        // destination and the source is left EMPTY.
        clearCell(src);
        setCell(dst, piece);

        // a jump removes the captured piece in between
        if (isJump(r1, c1, r2, c2)) {
            // The captured square is the midpoint, e.g. a jump from (2,1) to (4,3) clears (3,2).
            int row_bet = ((r1 + r2) / 2);
            int col_bet = ((c1 + c2) / 2);
            Square sqBetween = new Square(row_bet, col_bet);
            clearCell(sqBetween);
        }

        piece = cellMove.getCell();

        CheckerCell cellKing = piece.getKing();
        // Runs after the destination holds the moved piece, since isPromotion reads that cell; on
        // promotion the cell is overwritten with the piece's king form.
        boolean promotion = isPromotion(cellMove, b);
        if (promotion) {
            setCell(r2, c2, cellKing);
        }
}
}
