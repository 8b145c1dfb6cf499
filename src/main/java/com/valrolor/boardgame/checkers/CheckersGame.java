/*
 * Adapts a checkers board to the generic game model: it builds the legal move list for a colour,
 * runs the two-click piece selection, and carries a capture chain from one turn to the next.
 * generateMoves scans the board for jumps and falls back to plain steps only when no jump exists.
 * onTurnChanged stores that list in validMoves, and onSquareClicked accepts only moves found in
 * it. prepareOpponentTurn must run before the next onTurnChanged, because the follow-up jumps it
 * stores in jumpsAfter replace the full scan for the piece that just captured. Winner and
 * continuation checks play the move on a copy of the board, so the live board is untouched.
 */
package com.valrolor.boardgame.checkers;

import com.valrolor.boardgame.GameEvent;
import com.valrolor.boardgame.GameModel;
import com.valrolor.boardgame.GamePlayController;
import com.valrolor.checkers.ai.CheckerEngine;
import com.valrolor.client.GameContext;
import com.valrolor.client.GameEventType;
import com.valrolor.client.GamePlayUtils;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.move.CheckerMove;
import com.valrolor.commonpac.beans.move.Move;
import com.valrolor.commonpac.beans.move.Square;
import com.valrolor.commonpac.enums.CheckerCell;
import com.valrolor.commonpac.enums.Game;
import com.valrolor.commonpac.enums.PlayerColor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CheckersGame extends GameModel {
    /**
     * Built in the constructor around the same board object this model draws on; getChainMoves
     * hands it each move to extend.
     */
    protected CheckerEngine chainFinder;
    /**
     * Follow-up jumps for the piece that just captured, or null. While non-null, computeMovesFor
     * returns this list instead of scanning the board, which limits the turn to continuing the
     * chain. It changes only when prepareOpponentTurn runs again.
     */
    private List<CheckerMove> jumpsAfter;

    public CheckersGame(GamePlayController listener, GameContext session) {
        super(listener, session);
        game = Game.CHECKERS;
        board = new CheckerBoard(this);
        // The board starts unflipped; setInteractive is the only other place here that changes its
        // orientation.
        board.flip(false);
        chainFinder = new CheckerEngine((CheckerBoard) board);
    }

    private boolean canStepTo(Square from, int toRow, int frRow, boolean amRed) {
        return isDirectionAllowed((CheckerBoard) board, from, toRow, frRow, amRed);
    }

    private boolean canJumpTo(
        PlayerColor clr, Square from, int r1, int c1, int r2, int c2, boolean amRed) {
        return canJumpOver(clr, (CheckerBoard) board, from, r1, c1, r2, c2, amRed);
    }

    /**
     * A plain one-square move is allowed when the target lies on the 8x8 board, is empty, and
     * passes the direction rule. The direction rule is skipped when the source is not reported by
     * isBlackPiece or isRedPiece for the mover's colour, so such a piece may step along any
     * diagonal.
     */
    private boolean canMoveTo(
        PlayerColor clr, Square from, int toRow, int toCol, boolean amRed) {
        int fr_r = from.getRow();
        boolean isAllowed;

        // An out-of-range target is rejected before the board is queried, so the cell lookups
        // never see an index such as -1 or 8.
        if (toRow >= 0 && toRow < 8 && toCol >= 0 && toCol < 8) {
            CheckerBoard gameT = (CheckerBoard) board;

            if (!gameT.isEmpty(toRow, toCol)) {
                isAllowed = false;
            }
            else {
                boolean r_d = canStepTo(from, toRow, fr_r, amRed);
                isAllowed = (clr.isBlack()) ?
                    ( !gameT.isBlackPiece(from) || r_d) :
                    ( !gameT.isRedPiece(from) || r_d );
            }
        }
        else
            isAllowed = false;

        return isAllowed;
    }

    /**
     * A two-square jump needs an on-board, empty landing square, the same direction rule as a
     * step, and an opponent man or king on the square passed over. For example, black at (2,3) may
     * land on (4,5) only if (3,4) holds a red piece or red king and (4,5) is empty.
     */
    private boolean canJumpOver(
        PlayerColor clr, CheckerBoard gameT, Square from, int overRow, int overCol, int toRow, int toCol, boolean amRed) {
        boolean isAllowed;

        if (toRow >= 0 && toRow < 8 && toCol >= 0 && toCol < 8) {
            if (!gameT.isEmpty(toRow, toCol)) {
                isAllowed = false;
            }
            else {
                boolean r_d = isDirectionAllowed(gameT, from, toRow, from.getRow(), amRed);
                isAllowed = clr.isBlack() ?
                    (!gameT.isBlackPiece(from) || r_d) &&
                        (gameT.isRedPiece(overRow, overCol) || gameT.isRedKing(overRow, overCol)) :
                    ( !gameT.isRedPiece(from) || r_d) &&
                        (gameT.isBlackPiece( overRow, overCol) || gameT.isBlackKing( overRow, overCol));
            }
        }
        else
            isAllowed = false;

        return isAllowed;
    }

    /**
     * Black men and all other pieces move in opposite row directions, and the direction depends on
     * which side the local user plays. With amRed true, a black piece on row 5 may go to row 4 but
     * not row 6. With amRed false, the same piece may go to row 6.
     */
    private boolean isDirectionAllowed(
        CheckerBoard gameT, Square from, int toRow, int frRow, boolean amRed) {
        boolean isAllowed = true;

        if (gameT.isBlackPiece(from))
            isAllowed = amRed ? (toRow < frRow) : (toRow > frRow);
        else
            isAllowed = amRed ? (toRow > frRow) : (toRow < frRow);

        return isAllowed;
    }

    /**
     * Only the local user's colour gets moves. The other colour gets an empty list, so clicks have
     * nothing to match. A pending jump chain takes precedence over a full generateMoves scan. The
     * result is also written to validMoves.
     */
    private List<CheckerMove> computeMovesFor(GamePlay play, PlayerColor clr) {
        PlayerColor co = GamePlayUtils.colorOf(play, session.getUserId());

        if (!clr.equals(co))
            validMoves = new ArrayList<CheckerMove>();
        else
            validMoves = jumpsAfter != null ? jumpsAfter : generateMoves(play, clr);

        return validMoves;
    }

    /**
     * Sets validMoves and, when it is non-empty, posts a prompt prefixed with the colour name. The
     * prompt adds the forced-jump text when the first move is a jump.
     */
    private List<CheckerMove> selectMoves(GamePlay play, PlayerColor clr) {
        List<CheckerMove> list = this.computeMovesFor(play, clr);
        String s = clr.toString();
        this.validMoves = list;
        String s2;

        if (list.isEmpty()) {
            list = this.validMoves;
        }
        else {
            // Checking only the first entry is enough: generateMoves returns either all jumps or
            // all steps, and jumpsAfter holds only jumps.
            s2 =
                ((CheckerMove) this.validMoves.get(0)).isJump() ?
                    s + ":  Make your set.  You must jump." :
                    s + ":  Make your set.";

            GameEvent e_dis = new GameEvent(GameEventType.DISPLAY_MESSAGE, s2);
            notifyEvent( e_dis);
            list = this.validMoves;
        }

        return list;
    }

    /**
     * The mover keeps the turn while the moved piece still has a capture from its landing square.
     * Otherwise the turn passes to the opponent. Each call copies the board through
     * hasJumpContinuation.
     */
    public PlayerColor getNextColor(GamePlay play, CheckerMove m) {
        return this.hasJumpContinuation(play, m) ? m.getClr() : m.getClr().getOpponentColor();
    }

    @Override
    public Object cellAt(int row, int col) {
        return getCell( row, col);
    }

    @Override
    public List<CheckerMove> generateMoves(GamePlay play, PlayerColor clr) {
        List<CheckerMove> set = new ArrayList<CheckerMove>();
        boolean amRed = play.iAmRed( session.getUserId());

        // Jumps are mandatory: plain steps are only collected when no jump exists.
        for (int fr_r = 0; fr_r < getRows(); fr_r++)
            for (int c1 = 0; c1 < getColumns(); c1++) {
                CheckerCell cell = (CheckerCell) this.board.getCell( fr_r, c1);
                Square fr = new Square( fr_r, c1);

                // Empty squares and squares holding the opponent's pieces are skipped.
                if (!(cell.isEmpty() || cell.differentColor(clr))) {
                    // The middle pair of coordinates is the square passed over, and the last pair
                    // is the landing square. From (2,3), this tries to capture on (3,4) and land
                    // on (4,5).
                    if (canJumpTo(clr, fr, fr_r + 1, c1 + 1, fr_r + 2, c1 + 2, amRed)) {
                        Square to = new Square(fr_r + 2, c1 + 2);

                        set.add(new CheckerMove(fr, to, cell));
                    }

                    if (canJumpTo(clr, fr, fr_r - 1, c1 + 1, fr_r - 2, c1 + 2, amRed)) {
                        Square to = new Square(fr_r - 2, c1 + 2);

                        set.add(new CheckerMove(fr, to, cell));
                    }

                    if (canJumpTo(clr, fr, fr_r + 1, c1 - 1, fr_r + 2, c1 - 2, amRed)) {
                        Square to = new Square(fr_r + 2, c1 - 2);

                        set.add(new CheckerMove(fr, to, cell));
                    }

                    if (canJumpTo(clr, fr, fr_r - 1, c1 - 1, fr_r - 2, c1 - 2, amRed)) {
                        Square to = new Square(fr_r - 2, c1 - 2);

                        set.add(new CheckerMove(fr, to, cell));
                    }
                }
            }

        // The step scan runs only when not a single jump was found anywhere.
        if (set.size() == 0) {
            for (int fr_r = 0; fr_r < getRows(); fr_r++)
                for (int c1 = 0; c1 < getColumns(); c1++) {
                    Square fr = new Square( fr_r, c1);
                    CheckerCell cell = (CheckerCell) this.board.getCell( fr);

                    if (!(cell.isEmpty() || cell.differentColor(clr))) {
                        if (canMoveTo(clr, fr, fr_r + 1, c1 + 1, amRed))
                            set.add(new CheckerMove(fr, fr_r + 1, c1 + 1, cell));

                        if (canMoveTo(clr, fr, fr_r - 1, c1 + 1, amRed))
                            set.add(new CheckerMove(fr, fr_r - 1, c1 + 1, cell));

                        if (canMoveTo(clr, fr, fr_r + 1, c1 - 1, amRed))
                            set.add(new CheckerMove(fr, fr_r + 1, c1 - 1, cell));

                        if (canMoveTo(clr, fr, fr_r - 1, c1 - 1, amRed))
                            set.add(new CheckerMove(fr, fr_r - 1, c1 - 1, cell));
                    }
                }
        }

        return set;
    }

    @Override
    public void applyMove(GamePlay play, Move b) {
        CheckerMove cm = (CheckerMove) b;

        applyCheckerMove(play, cm);
    }

    @Override
    public void applyMoveIndexes(GamePlay play, List indexes) {
        this.reset();

        boolean amRed = play.iAmRed( session.getUserId());

        // setInteractive only flips the board orientation, so a non-red local player sees the
        // board flipped.
        this.setInteractive(!amRed);
        this.setValidMoves(amRed ? this.generateMoves(play, PlayerColor.R) : new ArrayList());
        this.setSelectedSquare(null);
    }

    @Override
    public void onSquareClicked(Square s) throws IOException {
        Square take_s;
        GamePlay play = listener.getCurrentPlay();

        if (play == null) {
            GameEvent ev = new GameEvent( GameEventType.GAME_NO_LONGER_EXISTS);
            notifyEvent( ev);
        }
        else {
            // Any click on a valid source square re-selects it, even when another piece was
            // already selected.
            for (CheckerMove mv : (List<CheckerMove>) validMoves) {
                take_s = mv.getFrm();

                if (take_s.equals(s)) {
                    selectedSquare = take_s;

                    GameEvent ev1 = new GameEvent( GameEventType.FINISH_MOVE, play);
                    notifyEvent( ev1);
                    return;
                }
            }

            if (this.selectedSquare == null) {
                GameEvent ev1 = new GameEvent( GameEventType.DISPLAY_MESSAGE, "Click the piece you want to addPiece.");
                notifyEvent( ev1);
                return;
            }

            CheckerCell old_c = getCell( this.selectedSquare.getRow(), this.selectedSquare.getCol());
            // The move takes its piece from the selected square's current cell, so equality with a
            // generated move depends on that cell as well as on the two squares.
            CheckerMove m = new CheckerMove(this.selectedSquare, s, old_c);

            if (isValidMove(m)) {
                this.playMove(play, m);
                this.addMove(m);

                return;
            }

            GameEvent ev1 = new GameEvent( GameEventType.DISPLAY_MESSAGE, "Click the square you want to set to.");
            notifyEvent( ev1);
        }
    }

    @Override
    public void setInteractive(boolean b) {
        board.flip(b);
    }

    public boolean isValidMove(CheckerMove m) {
        boolean contains = false;

        for (CheckerMove mv : (List<CheckerMove>) validMoves)
            if (m.equals(mv)) {
                contains = true;
                break;
            }

        return contains;
    }

    @Override
    public boolean isDraw(Move move) {
        CheckerMove m = (CheckerMove) move;

        return canContinueJump(m);
    }

    public CheckerCell getCell(int r, int col) {
        return (CheckerCell) this.board.getCell( r, col);
    }

    @Override
    public PlayerColor checkWinner( GamePlay play, Move m) {
        return getWinnerAfter( play, (CheckerMove) m);
    }

    @Override
    public void onTurnChanged(GamePlay play, PlayerColor clr) {
         // For example, moves (5,2)->(4,1) and (5,2)->(4,3) leave (5,2) selected, but adding
         // (5,4)->(4,5) clears the selection.
         validMoves = selectMoves( play, clr);

        if (!validMoves.isEmpty()) {
            // Preselect the piece only when every valid move starts from the same square.
            selectedSquare = ((CheckerMove) validMoves.get(0)).getFrm();

            for (int c = 1; c < validMoves.size(); c++) {
                CheckerMove cm = (CheckerMove) validMoves.get(c);

                if (!cm.fromEquals((CheckerMove) validMoves.get(0))) {
                    selectedSquare = null;
                    break;
                }
            }
        }
    }

    public boolean canContinueJump(CheckerMove m) {
        return false;
    }

    /**
     * Changes the live board; isRedTurn decides the orientation passed to makeMove.
     */
    public void applyCheckerMove( GamePlay p, CheckerMove m) {
        boolean amRed = isRedTurn( p);
        CheckerBoard gameT = (CheckerBoard)board;

        gameT.makeMove( m, amRed);
    }

    @Override
    public List generateResponses(Move m) {
        return getChainMoves( (CheckerMove) m);
    }

    public List<CheckerMove> getChainMoves(CheckerMove m) {
        return chainFinder.computeMoves( m, isRedMovesEmpty());
    }

    /**
     * The move is played on a copy, and each side is then tested for being stuck. Null means
     * neither side is stuck.
     */
    public PlayerColor getWinnerAfter( GamePlay p, CheckerMove m) {
        boolean amRed = isRedTurn( p);
        CheckerBoard gameT = (CheckerBoard)board;
        gameT = gameT.copy();

        gameT.makeMove( m, amRed);

        boolean bClrStuck = gameT.isBlackStuck( p);
        boolean rClrStuck = gameT.isRedStuck(p);

        // Black is checked first, so if both sides are stuck, red is reported as the winner.
        return bClrStuck ? PlayerColor.R : (rClrStuck) ? PlayerColor.B : null;
    }

    @Override
    public Move flipMove(Move move) {
        return resolveMove( (CheckerMove) move);
    }

    public CheckerMove resolveMove(CheckerMove m) {
        return (CheckerMove) board.mirror( m);
    }

    @Override
    public PlayerColor prepareOpponentTurn( GamePlay play, Move m) {
        jumpsAfter = hasJumpContinuation( play, (CheckerMove) m) ? findJumpsAfter( play, (CheckerMove) m) : null;
        return getNextColor( play, (CheckerMove) m);
    }

    /**
     * Only a jump can continue. A step returns false without copying the board.
     */
    public boolean hasJumpContinuation(GamePlay p, CheckerMove m) {
        return m.isJump() && !findJumpsAfter( p, m).isEmpty();
    }

    /**
     * The move is played on a copy of the board, and captures are then searched only from its
     * landing square for the piece now standing there. The result is empty when that square is
     * null, empty, or holds the other colour.
     */
    public List<CheckerMove> findJumpsAfter( GamePlay p, CheckerMove m) {
        boolean amRed = isRedTurn(p);
        List<CheckerMove> v = new ArrayList<CheckerMove>();

        CheckerBoard gameT = (CheckerBoard)board;
        gameT = gameT.copy();

        gameT.makeMove( m, amRed);

        PlayerColor clr = m.getClr();
        Square to = m.getTo();

        int to_r = to.getRow();
        int to_c1 = to.getCol();

        CheckerCell cell = gameT.cellAt( to_r, to_c1);

        if (cell != null && !cell.isEmpty() && !cell.differentColor(clr)) {
            // After (2,1)->(4,3), this tests landing on (6,5) over (5,4). The other three lines
            // test (2,5), (6,1) and (2,1).
            if (canJumpOver(clr, gameT, to, to_r + 1, to_c1 + 1, to_r + 2, to_c1 + 2, amRed))
                v.add(new CheckerMove(to, to_r + 2, to_c1 + 2, cell));

            if (canJumpOver(clr, gameT, to, to_r - 1, to_c1 + 1, to_r - 2, to_c1 + 2, amRed))
                v.add(new CheckerMove(to, to_r - 2, to_c1 + 2, cell));

            if (canJumpOver(clr, gameT, to, to_r + 1, to_c1 - 1, to_r + 2, to_c1 - 2, amRed))
                v.add(new CheckerMove(to, to_r + 2, to_c1 - 2, cell));

            if (canJumpOver(clr, gameT, to, to_r - 1, to_c1 - 1, to_r - 2, to_c1 - 2, amRed))
                v.add(new CheckerMove(to, to_r - 2, to_c1 - 2, cell));
        }

        return v;
    }

    @Override
    public int getRows() {
        return 8;
    }

    @Override
    public int getColumns() {
        return 8;
    }

    @Override
    public boolean allowsContinue(GamePlay play, Move move) {
        CheckerMove m = (CheckerMove)move;

        return hasJumpContinuation( play, m);
    }
}
