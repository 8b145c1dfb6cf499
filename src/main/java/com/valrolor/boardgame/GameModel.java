package com.valrolor.boardgame;

import com.valrolor.client.GameContext;
import com.valrolor.client.GameEventType;
import com.valrolor.client.GamePlayUtils;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.move.Move;
import com.valrolor.commonpac.beans.move.Square;
import com.valrolor.commonpac.enums.Game;
import com.valrolor.commonpac.enums.GameOutcome;
import com.valrolor.commonpac.enums.GameStatus;
import com.valrolor.commonpac.enums.PlayerColor;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.apache.log4j.Logger;

/**
 * Board model for a game. This class applies moves and knows about
 * game state.
 *
 * @param <M>   The type of move in the game.
 * @param <C>   The type of cell in the game.
 */
public abstract class GameModel<M extends Move, C> extends Observable implements Serializable {

    /**
     * The default {@link PlayerColor}.
     */
    public static final PlayerColor defaultColor = PlayerColor.R;

    /** The log. */
    private final Logger log = Logger.getLogger(GameModel.class);

    /** The controller. */
    protected GamePlayController listener;

    /** The session context. */
    protected GameContext session;

    /**
     * The current game.
     */
    protected Game game;

    /** The moves played by red. */
    protected List<Move> redMoves;

    /** The moves played by black. */
    protected List<Move> blackMoves;

    /**
     * The board.
     *
     * @see Board
     */
    protected Board<M, C> board;


    /** The valid moves the user can make. */
    protected List<M> validMoves;

    /** The currently selected square. */
    protected Square selectedSquare;
    /**
     * Last move passed to playMove. It is compared with the next move so the same move is not sent
     * twice in a row.
     */
    private M lastMove;


    /**
     * Sole constructor.
     */
    public GameModel(GamePlayController listener, GameContext session) {
        this.listener = listener;
        this.session = session;

        // Lists start empty and non-null, so counts and clear work before any move.
        redMoves = new ArrayList<Move>();
        blackMoves = new ArrayList<Move>();
        validMoves = new ArrayList<M>();
    }


    /**
     * Will notify the class listeners, which are observing.
     * @param event The event to be notified.
     **/
    public void notifyEvent(GameEvent event) {
        // Observable.notifyObservers does nothing unless the changed flag is set, and it clears
        // the flag afterwards, so setChanged must come first on every call.
        setChanged();
        notifyObservers(event);
    }
    
    public GamePlayController getListener(){
    	return listener;
    }

    public void setValidMoves(List<M>validMoves) {
        this.validMoves = validMoves;
    }


    /**
     * Gets the current play color.
     *
     * @param play the play
     * @return the current color
     */
    public PlayerColor getCurrentColor(GamePlay play) {
        // Returns the session user's color in this play, not the color that moves next.
        return play.getPlayerColor(session.getUser());
    }

    /**
     * Clears only the move lists. The board, valid moves and selected square keep their values.
     */
    public void reset(){
    	redMoves.clear();
    	blackMoves.clear();
		notifyEvent(new GameEvent(GameEventType.REPAINT, ""));
    	notifyEvent(new GameEvent(GameEventType.REPAINT, ""));
    }



    /**
     * Checks if is red moves empty.
     *
     * @return true, if is red moves empty
     */
    public boolean isRedMovesEmpty() {
        return getRedMoveCount() == 0;
    }

    /**
     * Checks whether the move results in a draw.
     * @param move The move played by the most recently mover.
     */
    public abstract boolean isDraw(M move);

    /**
     * Gets the cell at.
     *
     * @param row the row
     * @param col the column
     * @return the cell at that row and column
     */
    public abstract C cellAt(int row, int col);


    /**
     * Check if the user can get another turn.  The default is false.  Overridable.
     *
     * @param play
     * @param move
     * @return true, if successful
     */
    public boolean allowsContinue(GamePlay play, M move){
        return false;
    }


    /**
     * evaluateOutcome treats a null result as no winner yet.
     */
    public abstract PlayerColor checkWinner(GamePlay play, M move);


    /**
     * Generate responses.
     *
     * @return the list
     */
    public abstract List<M> generateResponses(M pendingMove);



    /**
     * Evaluates the outcome of the move with {@link #evaluateOutcome(GamePlay, Move)},
     * marks the play finished when the game is over and reports the result to the controller.
     * @param play
     * @param move
     *
     */
    public GameOutcome processOutcome(GamePlay play, M move) throws IOException {
        // Each result is reported by only one client. A red win or a draw is sent when the local
        // user plays red, and a black win when the local user plays black. In
        // human-versus-machine, red wins and draws are always sent from here.
        GamePlayController controller = getListener();
        GameOutcome outcome;
        // A play that is no longer in progress yields RED_WIN, with no status change and nothing
        // sent.
        if (!play.isPlaying()) {
            outcome = GameOutcome.RED_WIN;
        } else {
            outcome = evaluateOutcome(play, move);
            // The outcome is stored on the play for every result, including CONTINUE. The status
            // changes only for a win or a draw.
            play.setGst(outcome);
            boolean humanVersusMachine = session.isHumanVersusMachine();
            if (outcome.isRedWin()) {
                /** Mark the outcome on the {@link GamePlay} */
                play.setStatus(GameStatus.FINISHED);
                if (isRedTurn(play) || humanVersusMachine) {
                    controller.sendWin(move, outcome, play);
                }
            } else if (outcome.isBlackWin()) {
                /** Mark the outcome on the {@link GamePlay} */
                play.setStatus(GameStatus.FINISHED);
                if (isBlackTurn(play)) {
                    controller.sendWin(move, outcome, play);
                }
            } else if (outcome.isDrawn()) {
                /** Mark the draw on the {@link GamePlay} */
                play.setStatus(GameStatus.FINISHED);
                if (isRedTurn(play) || humanVersusMachine) {
                    controller.sendDrawn(play, move);
                }
            }
        }
        return outcome;
    }



    /**
     * Apply the move to the board.
     *
     * @param play the play
     * @param move the move
     */
    public abstract void applyMove(GamePlay play, M move);

    /**
     * Filed by the move's own color. MoveThread passes flipped moves here.
     */
    public void addMove(M move){
        if(move.isRed()){
            redMoves.add(move);
        }
        else{
            blackMoves.add(move);
        }
    }

    public void displayMove(GamePlay play, M move){
        notifyEvent(new GameEvent(GameEventType.DISPLAY_MOVE, move, play));
    }

    public abstract void applyMoveIndexes(GamePlay gp, List<Integer> indexes);


    /**
     * The winner is compared with the local user's color. For example, a local black user with a
     * black winner gives BLACK_WIN, and a red winner gives RED_WIN.
     */
    public GameOutcome evaluateOutcome(GamePlay play, M move) {
        GameOutcome outcome = null;
        PlayerColor winner = checkWinner(play, move);
        if (winner == null) {
            outcome = isDraw(move) ? GameOutcome.DRAWN : GameOutcome.CONTINUE;
        } else {
            PlayerColor currentColor  = getCurrentColor(play);
            boolean currentWon = winner.equals(currentColor);
            if(currentColor.isRed()) {
                outcome = currentWon ? GameOutcome.RED_WIN : GameOutcome.BLACK_WIN;
            }
            if(!currentColor.isRed()) {
                outcome = currentWon ? GameOutcome.BLACK_WIN : GameOutcome.RED_WIN;
            }
        }
        // allowsContinue is checked last, so it replaces even a detected win or draw with
        // CONTINUE.
        return allowsContinue(play, move)
                ? GameOutcome.CONTINUE
                : outcome;
    }

    public List<M> getValidMoves() {
        return validMoves;
    }


    /**
     * Flips the move when it is not in the current player's color.
     *
     * @param play the play
     * @param move to normalize
     * @return
     */
    public M normalizeMove(GamePlay play, M move) {
        // Returns the same move when its color matches the local user's; otherwise returns the
        // result of flipMove.
        M retval = move;
        PlayerColor moveColor = move.getClr();
        PlayerColor playerColor = getCurrentColor(play);
        if(!playerColor.equals(moveColor)) {
            retval = flipMove(move);
        }
        return retval;
    }


    public void playMove(GamePlay play, M move) throws IOException {
        // Uses Move.equals. A repeat is skipped only when it follows the identical move directly.
        if(!move.equals(lastMove)) {
            lastMove = move;
            listener.sendMove(play, move);
        }
    }

    /**
     * Flip the specified move.
     *
     * @param move the move
     * @return the move
     */
    public abstract M flipMove(M move);

    /**
     * Gets the hints, empty by default.
     *
     * @return the hints
     */
    public List<Integer> getHints() {
        return new ArrayList<Integer>();
    }

    public int getRows() {
        // board is never assigned in this class, so a subclass must set it before these are
        // called.
        return board.getRows();
    }

    public int getColumns() {
        return board.getCols();
    }

    public abstract void onSquareClicked(Square square)throws IOException;


    /**
     * Tests the local user's color in the play, not which side is to move.
     */
    public boolean isRedTurn(GamePlay play) {
        PlayerColor color = getCurrentColor(play);
        return PlayerColor.R.equals(color);
    }

    public boolean isBlackTurn(GamePlay play){
        PlayerColor color = getCurrentColor(play);
        return PlayerColor.B.equals(color);
    }

    public abstract void setInteractive(boolean yesNo);


    public void onTurnChanged(GamePlay play, PlayerColor color){

    }


    public Square getSelectedSquare() {
        return selectedSquare;
    }

    public int getRedMoveCount() {
        return redMoves.size();
    }

    public void setSelectedSquare(Square sq) {
        selectedSquare = sq;
    }


    /**
     * Select on board.
     *
     * @param square the square
     */
    public void selectOnBoard(Square square) {
        // Clears the cell at the square. selectedSquare is left unchanged.
        board.clearCell(square);
    }


    /**
     * The next color is the opponent of the move's color. Valid moves are regenerated only when
     * that color is the local user's; otherwise the list stays empty.
     */
    public PlayerColor prepareOpponentTurn(GamePlay play, M move) {
        PlayerColor turnColor  = move.getClr().getOpponentColor();
        PlayerColor playerColor  = GamePlayUtils.colorOf(play, session.getUser());

        validMoves = new ArrayList<M>();
        if(turnColor.equals(playerColor)) {
            validMoves = generateMoves(play, playerColor);
        }
        return turnColor;
    }

    public abstract List<M> generateMoves(GamePlay play, PlayerColor color);



    public void refreshMoves(GamePlay play, List<Integer> hints) {
        // Moves are always generated for red, whatever the user's color, and then the hint indexes
        // are applied.
        validMoves = generateMoves(play, PlayerColor.R);
        applyMoveIndexes(play, hints);
    }

}
