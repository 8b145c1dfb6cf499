/*
 * Chooses the engine's reply in checkers by a fixed-depth minimax search with alpha-beta cutoffs
 * over whole move sequences. computeMoves is the entry point. It returns an opening move when
 * asked to, or continues a red jump chain from the square where the given red move landed.
 * Otherwise it runs alphaBeta on a board copy, and the root call fills the result list.
 * generateSequences builds multi-jump chains through collectRedJumps and collectBlackJumps,
 * applySequences turns them into child boards, and Evaluator scores the leaves. The evaluator and
 * generators are static, so every instance shares them and each constructor call replaces them.
 */
package com.valrolor.checkers.ai;

import com.zendenex.util.MathUtil;
import com.zendenex.util.Debug;
import com.valrolor.boardgame.checkers.CheckerBoard;
import com.valrolor.commonpac.beans.move.CheckerMove;
import com.valrolor.commonpac.enums.CheckerCell;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class CheckerEngine {

    /**
     * Shared by all instances and replaced on each construction; alphaBeta uses it to score every
     * leaf and every stopped node.
     */
    static Evaluator          evaluator;
    /**
     * The static sequence builders read these generators, so calling generateSequences or the
     * collect methods before any engine is constructed dereferences null.
     */
    private static MoveGenerator redGenerator;
    private static MoveGenerator blackGenerator;
    /**
     * Search horizon: canExpand stops at this depth, so the root (depth 0) looks four plies ahead.
     */
    private static int        maxDepth          = 4;
    private CheckerBoard board;
    private List<CheckerMove> blackOpening;
    private List<CheckerMove> redOpening;

    /**
     * Read at every alphaBeta node; while true, nodes return the static evaluation without
     * expanding. computeMoves sets it back to false at the start of each call.
     */
    private boolean           stopped           = false;
    /**
     * Picks the side the root search moves for and the opening list pickRandomOpening reads. The
     * constructor reads it while it still holds its initial true, so the generators are fixed at
     * construction.
     */
    public boolean            playerIsRed       = true;

    private final String      simpleName        = getClass().getSimpleName();

    private final Logger          log               = Logger.getLogger(CheckerEngine.class);

    public CheckerEngine(CheckerBoard board) {
        this.board = board;
        evaluator = new Evaluator();
        blackOpening = buildOpeningBook();
        redOpening = buildSingleOpening();
        // Because playerIsRed is still true here, red moves come from RedDownMoveGenerator and
        // black moves from BlackMoveGenerator.
        redGenerator = playerIsRed ? new RedDownMoveGenerator() : new RedUpMoveGenerator();
        blackGenerator = playerIsRed ? new BlackMoveGenerator() : new RedMoveGenerator();
    }

    /**
     * Returns the minimax value of tboard with fromPiece to move: red maximises and black
     * minimises, and depth counts plies from the root. Only the depth-0 call writes to moveStore;
     * deeper calls just pass it along. A cutoff needs alpha strictly greater than beta, so when
     * the bounds are equal the search keeps going.
     */
    private int alphaBeta(CheckerBoard tboard, CheckerCell fromPiece, int depth, int alpha, int beta, List<CheckerMove> moveStore) {
        int gamma = Integer.MIN_VALUE;

        if (stopped) {
            gamma = evaluator.evaluate(tboard, fromPiece);
            log.error("checker engine has stopped computing set.");
            return gamma;
        } else if (canExpand(tboard, fromPiece, depth)) {
            // Children are built in the same order as sequences, so index i in boards and in
            // sequences refers to the same line of play.
            List<List<CheckerMove>> sequences = generateSequences(tboard, fromPiece);
            List<CheckerBoard> boards = applySequences(tboard, sequences, fromPiece);

            List<CheckerMove> bestMoves = null;
            if (fromPiece.isRed()) {
                for (int i = 0; i < boards.size(); i++) {
                    CheckerBoard nboard = boards.get(i);
                    int value;
                    List<CheckerMove> moves = sequences.get(i);
                    // Each child is searched with black to move and receives the current bounds,
                    // so a red line already found can cut black's replies short.
                    value = alphaBeta(nboard, CheckerCell.BPIECE, depth + 1, alpha, beta, moveStore);
                    // Only a strict improvement replaces the best sequence, so among equal values
                    // the first one tried is kept. If no child beats the incoming alpha, bestMoves
                    // stays null and nothing is stored.
                    if (value > alpha) {
                        alpha = value;
                        bestMoves = moves;
                    }
                    if (alpha > beta) {
                        break;
                    }
                }
                if (depth == 0 && bestMoves != null) {
                    moveStore.addAll(bestMoves);
                }

                gamma = alpha;
            } else {
                assert fromPiece.isBlack();

                for (int i = 0; i < boards.size(); i++) {
                    CheckerBoard nboard = boards.get(i);
                    List<CheckerMove> moves = sequences.get(i);
                    int value;

                    // The mirror of the red branch: each child is searched with red to move, and a
                    // lower value tightens beta and records that sequence.
                    value = alphaBeta(nboard, CheckerCell.RPIECE, depth + 1, alpha, beta, moveStore);
                    if (value < beta) {
                        beta = value;
                        bestMoves = moves;
                    }
                    if (alpha > beta) {
                        break;
                    }
                }
                if (depth == 0 && bestMoves != null) {
                    moveStore.addAll(bestMoves);
                }

                gamma = beta;
            }
        } else {
            // A leaf: the game is over, fromPiece has no move, or depth has reached maxDepth.
            // Evaluator scales the score according to fromPiece.
            gamma = evaluator.evaluate(tboard, fromPiece);
        }

        return gamma;
    }

    /**
     * Generates all legal move sequences for the given side; jump sequences
     * are used when any jump exists, single steps otherwise.
     */
    public static List<List<CheckerMove>> generateSequences(CheckerBoard tboard, CheckerCell fromPiece) {
        List<List<CheckerMove>> sequences = new ArrayList<>();

        // The side comes from isBlackPiece or isRedPiece on fromPiece; a cell matching neither
        // yields an empty list.
        if (fromPiece.isBlackPiece()) {
            List<CheckerMove> jumpMoves = blackGenerator.allJumps(tboard);
            // Steps are used only when this side has no jump anywhere, and each step becomes a
            // one-move sequence.
            if (jumpMoves.isEmpty()) {
                List<CheckerMove> moveTokens = blackGenerator.allSteps(tboard);
                for (CheckerMove moveToken : moveTokens) {
                    List<CheckerMove> sequence = new ArrayList<>();
                    sequence.add(moveToken);
                    sequences.add(sequence);
                }
            } else {
                // Each first jump is played on its own board copy. collectBlackJumps then extends
                // it from the landing square and records one complete chain per branch.
                for (CheckerMove jumpMove : jumpMoves) {
                    int row = jumpMove.getToRow();
                    int col = jumpMove.getToCol();

                    List<CheckerMove> currentSequence = new ArrayList<>();
                    currentSequence.add(jumpMove);

                    CheckerBoard boardState = tboard.copy();
                    boardState.makeMove(jumpMove, true);

                    collectBlackJumps(boardState, sequences, currentSequence, row, col);
                    currentSequence.remove(jumpMove);
                }
            }
        } else if (fromPiece.isRedPiece()) {
            List<CheckerMove> jumpMoves = redGenerator.allJumps(tboard);
            if (jumpMoves.isEmpty()) {
                List<CheckerMove> moveTokens = redGenerator.allSteps(tboard);
                for (CheckerMove moveToken : moveTokens) {
                    List<CheckerMove> sequence = new ArrayList<>();
                    sequence.add(moveToken);
                    sequences.add(sequence);
                }
            } else {
                for (CheckerMove jumpMove : jumpMoves) {
                    int row = jumpMove.getToRow();
                    int col = jumpMove.getToCol();

                    List<CheckerMove> currentSequence = new ArrayList<>();
                    currentSequence.add(jumpMove);

                    CheckerBoard boardState = tboard.copy();
                    boardState.makeMove(jumpMove, true);

                    collectRedJumps(boardState, sequences, currentSequence, row, col);
                    currentSequence.remove(jumpMove);
                }
            }
        }
        return sequences;
    }

    /**
     * Given a position and a list of move sequences, apply each sequence
     * to a copy of the board.
     */
    public static List<CheckerBoard> applySequences(final CheckerBoard atBoard, final List<List<CheckerMove>> sequences, CheckerCell cell) {
        List<CheckerBoard> states = new ArrayList<>();
        for (List<CheckerMove> sequence : sequences) {
            CheckerBoard bbstate = atBoard.copy();
            // Every move of a sequence is played in order on one copy, so each resulting board
            // reflects the whole chain; atBoard itself is never passed to makeMove.
            for (CheckerMove move : sequence) {
                if (cell.isBlackPiece()) {
                    bbstate.makeMove(move, true);
                } else {
                    bbstate.makeMove(move, true);
                }
            }
            states.add(bbstate);
        }
        return states;
    }

    /**
     * Clones each move into a new list, so recorded sequences don't share the list that the
     * collectors keep adding to and removing from.
     */
    private static List<CheckerMove> copyMoves(List<CheckerMove> sequence) {
        List<CheckerMove> newSequence = new ArrayList<>();
        for (CheckerMove token : sequence) {
            newSequence.add(token.clone());
        }
        return newSequence;
    }

    /**
     * Depth-first search of jump continuations from (row, col). With no further jump, a copy of
     * currentSequence is recorded. Otherwise each jump is played on a fresh copy, appended,
     * explored and removed again, so sibling branches start from the same prefix. Example: a first
     * jump with two one-jump continuations adds two sequences of length two.
     */
    private static void collectRedJumps(CheckerBoard boardState, List<List<CheckerMove>> sequences, List<CheckerMove> currentSequence, int row, int col) {
        List<CheckerMove> jumps = redGenerator.jumpsFrom(row, col, boardState);
        if (jumps.isEmpty()) {
            sequences.add(copyMoves(currentSequence));
        } else {
            for (CheckerMove jump : jumps) {
                CheckerBoard bbstate = boardState.copy();
                bbstate.makeMove(jump, true);
                currentSequence.add(jump);
                collectRedJumps(bbstate, sequences, currentSequence, jump.getToRow(), jump.getToCol());
                currentSequence.remove(jump);
            }
        }

    }

    /**
     * A node is expanded only while the game isn't over, fromPiece still has a move and depth is
     * below maxDepth. Depth rises by one per ply, so the != test stops exactly at maxDepth.
     */
    private static boolean canExpand(CheckerBoard tboard, CheckerCell fromPiece, int depth) {
        return !tboard.isGameOver() && !tboard.hasNoMoves(fromPiece) && depth != maxDepth;
    }

    /**
     * Seven single steps from row 5 to row 4, one for each diagonal neighbour of columns 1, 3, 5
     * and 7. The method also assigns the list to blackOpening before the constructor does.
     */
    private List<CheckerMove> buildOpeningBook() {
        blackOpening = new ArrayList<>();
        blackOpening.add(new CheckerMove(5, 1, 4, 0, CheckerCell.RPIECE));
        blackOpening.add(new CheckerMove(5, 1, 4, 2, CheckerCell.RPIECE));
        blackOpening.add(new CheckerMove(5, 3, 4, 2, CheckerCell.RPIECE));
        blackOpening.add(new CheckerMove(5, 3, 4, 4, CheckerCell.RPIECE));
        blackOpening.add(new CheckerMove(5, 5, 4, 4, CheckerCell.RPIECE));
        blackOpening.add(new CheckerMove(5, 5, 4, 6, CheckerCell.RPIECE));
        blackOpening.add(new CheckerMove(5, 7, 4, 6, CheckerCell.RPIECE));
        return blackOpening;
    }

    /**
     * The same depth-first chain building as collectRedJumps, but driven by blackGenerator.
     */
    private static void collectBlackJumps(CheckerBoard boardState, List<List<CheckerMove>> sequences, List<CheckerMove> currentSequence, int row, int col) {
        List<CheckerMove> jumps = blackGenerator.jumpsFrom(row, col, boardState);
        if (jumps.isEmpty()) {
            sequences.add(copyMoves(currentSequence));
        } else {
            for (CheckerMove jump : jumps) {
                CheckerBoard bbstate = boardState.copy();
                bbstate.makeMove(jump, true);

                currentSequence.add(jump);
                collectBlackJumps(bbstate, sequences, currentSequence, jump.getToRow(), jump.getToCol());
                currentSequence.remove(jump);
            }
        }
    }

    // Also replaces the book list, so both openings end up as this single move.
    private List<CheckerMove> buildSingleOpening() {
        blackOpening = new ArrayList<>();
        blackOpening.add(new CheckerMove(2, 6, 3, 7, CheckerCell.RPIECE));
        return blackOpening;
    }

    /**
     * One engine turn. redMovesEmpty selects an opening move instead of a search. Otherwise
     * checkerMove, if given, is applied to a copy, so the engine's own board is not changed here.
     * A red checkerMove is treated as part of a chain, and only the first continuation found is
     * returned. In every other case the method searches the copy and returns the root's best
     * sequence.
     */
    public List<CheckerMove> computeMoves(CheckerMove checkerMove, boolean redMovesEmpty) {
        stopped = false;
        List<CheckerMove> bsets = new ArrayList<>();
        if (redMovesEmpty) {
            CheckerMove move = pickRandomOpening();
            bsets.add(move);
            return bsets;
        }

        CheckerBoard tempBoard = board.copy();
        if (checkerMove != null) {
            tempBoard.makeMove(checkerMove, true);
        }
        // our own jump: go on jumping with the same piece
        if (checkerMove != null && checkerMove.isRed()) {
            List<List<CheckerMove>> chains = new ArrayList<>();
            // The prefix is empty, so if no jump exists from the landing square the one recorded
            // chain is empty and an empty list is returned.
            collectRedJumps(tempBoard, chains, new ArrayList<CheckerMove>(), checkerMove.getToRow(), checkerMove.getToCol());
            return chains.get(0);
        }

        CheckerCell player = playerIsRed ? CheckerCell.RPIECE : CheckerCell.BPIECE;
        // The returned value is ignored; only the moves appended to bsets at depth 0 are used.
        alphaBeta(tempBoard, player, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, bsets);

        int i = 0;
        // Every returned move must carry a cell; i names the offending move in the exception.
        for (CheckerMove bset : bsets) {
            if (bset.getCell() == null) {
                throw new RuntimeException("A set (" + i + ") is null");
            }
            i++;

        }
        return bsets;
    }

    private CheckerMove pickRandomOpening() {
        // Pauses through Debug.sleep for MathUtil.randomInt(1, 5) times 1000 before choosing.
        Debug.sleep(MathUtil.randomInt(1, 5) * 1000);
        // The index range comes from blackOpening's size, which is 1 after construction.
        int i = MathUtil.randomInt(0, blackOpening.size() - 1);
        return playerIsRed ? redOpening.get(i) : blackOpening.get(i);
    }

}
