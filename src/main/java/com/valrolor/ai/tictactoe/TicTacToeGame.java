/*
 * Runs a tic-tac-toe match on top of GameModel: a click on a free square becomes a move handed to
 * playMove, and applyMove records a move on the shared TicTacToeBoard. The win and draw checks
 * place a candidate move on a copy of that board, so the live grid is untouched. Robot replies
 * come from a TicTacToeBot given the same board instance in the constructor. applyMoveIndexes
 * starts a round by clearing the board and deciding whether the human may click.
 */
package com.valrolor.ai.tictactoe;

import com.zendenex.util.Debug;
import com.valrolor.boardgame.GameEvent;
import com.valrolor.boardgame.GameModel;
import com.valrolor.boardgame.GamePlayController;
import com.valrolor.client.GameContext;
import com.valrolor.client.GameEventType;
import com.valrolor.commonpac.ICstsCommon;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.move.Move;
import com.valrolor.commonpac.beans.move.Square;
import com.valrolor.commonpac.beans.move.TicTacToeMove;
import com.valrolor.commonpac.enums.Game;
import com.valrolor.commonpac.enums.PlayerColor;
import com.valrolor.commonpac.enums.TicTacToeCell;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class TicTacToeGame extends GameModel {

	private GamePlayController room;
	protected static Logger log = Logger
			.getLogger(TicTacToeGame.class.toString());
	protected TicTacToeBot search;

	public TicTacToeGame(GamePlayController room,
			GameContext context) {
		super(room, context);
		game = Game.TIC_TAC_TOE;
		this.room = room;
		board = new TicTacToeBoard();
		// Fills every cell with EMPTY before the bot is built, since the new grid starts as nulls.
		board.flip(false);
		boolean robotIsBlack = false;
		search = new TicTacToeBot((TicTacToeBoard) board, this,
				robotIsBlack);
	}

	public TicTacToeCell getCell(int row, int col) {
		return (TicTacToeCell) board.getCell(row, col);
	}

	/**
	 * Marks the move at its from-square on a copy, then tests every line; a later match overwrites
	 * an earlier one, e.g. with row 0 and column 0 both full, column 0's cell is kept. Returns
	 * null when no line is complete.
	 */
	public PlayerColor findWinner(GamePlay play, TicTacToeMove m) {
		TicTacToeBoard copy = ((TicTacToeBoard) board).copy();
		TicTacToeCell cell = m.isRed() ? TicTacToeCell.R : TicTacToeCell.B;
		copy.setCell(m.getFromRow(), m.getFromCol(), cell);
		TicTacToeCell winnerCell = null;
		for (int row = 0; row < 3; row++) {
			if (copy.isRowWin(row))
				winnerCell = copy.getCellAt(row, 0);
		}
		for (int col = 0; col < 3; col++) {
			if (copy.isColWin(col))
				winnerCell = (TicTacToeCell) copy.getCell(0, col);
		}
		if (copy.isMainDiagonalWin())
			winnerCell = (TicTacToeCell) copy.getCell(0, 0);
		if (copy.isAntiDiagonalWin())
			winnerCell = (TicTacToeCell) copy.getCell(0, 2);

		return winnerCell == null ? null : winnerCell.getPlayerColor();
	}

	@Override
	public List<TicTacToeMove> generateMoves(GamePlay play, PlayerColor clr) {
		List<TicTacToeMove> l = new ArrayList();
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 3; col++) {
				TicTacToeCell c = (TicTacToeCell) board.getCell(row, col);
				// Null cells are skipped, so an unflipped board yields no moves; moves are listed
				// row by row.
				if (c != null && c.isEmpty()) {
					Square sq = new Square(row, col);
					c = TicTacToeCell.getCell(clr);
					TicTacToeMove m = new TicTacToeMove(sq, c);
					l.add(m);
				}
			}
		return l;
	}

	@Override
	public void applyMove(GamePlay play, Move move) {
		recordMove(play, (TicTacToeMove) move);
	}

	@Override
	public void applyMoveIndexes(GamePlay play, List hints) {
		notifyEvent(new GameEvent(GameEventType.RESET, null, play));
		reset();
		board.flip(false);
		// Only when red is not the robot and it is this session's turn does the human get red's
		// empty cells; otherwise the empty list makes onSquareClicked ignore every click.
		boolean humanTurn = !ICstsCommon.ROBOT.equals(play.getRed()) && session.isMyTurn(play);
		List<TicTacToeMove> validMoves = humanTurn ? generateMoves(play,
				PlayerColor.R) : new ArrayList();
		setValidMoves(validMoves);
		setSelectedSquare(null);
	}

	@Override
	public void onSquareClicked(Square sq) throws IOException {

		GamePlay play = room.getCurrentPlay();
		if (play == null) {
			GameEvent event = new GameEvent(
					GameEventType.GAME_NO_LONGER_EXISTS);
			notifyEvent(event);
			return;
		}
		// Clicks are ignored when no moves are valid or the cell is occupied.
		if (validMoves.isEmpty() || isTaken(sq))
			return;

		PlayerColor clr = getCurrentColor(play);
		TicTacToeCell cell = TicTacToeCell.getCell(clr);
		TicTacToeMove m = new TicTacToeMove(sq, cell);
		playMove(play, m);
	}

	@Override
	public void setSelectedSquare(Square sq) {
	}

	public boolean isTaken(Square sq) {
		TicTacToeCell cell = (TicTacToeCell) board.getCell(sq);
		// A null cell counts as free.
		return cell != null ? !cell.isEmpty() : false;
	}

	@Override
	public void setInteractive(boolean flip) {
		board.flip(flip);
	}

	@Override
	public boolean isDraw(Move move) {
		return isBoardFullAfter((TicTacToeMove) move);
	}

	/**
	 * True when placing the move fills the last empty cell, whether or not it also wins; e.g.
	 * eight marks plus this move gives true.
	 */
	public boolean isBoardFullAfter(TicTacToeMove rc) {
		TicTacToeBoard copy = ((TicTacToeBoard) board).copy();
		TicTacToeCell cell = rc.isRed() ? TicTacToeCell.R : TicTacToeCell.B;
		copy.setCell(rc.getFromRow(), rc.getFromCol(), cell);
		boolean over = true;
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 3; col++) {
				if (copy.getCellAt(row, col).isEmpty())
					over = false;
			}
		return over;
	}

	@Override
	public Move flipMove(Move m) {
		return normalize((TicTacToeMove) m);
	}

	public TicTacToeMove normalize(TicTacToeMove m) {
		return m;
	}

	@Override
	public Square getSelectedSquare() {
		return null;
	}

	public List<Square> getWinningLine(Square sq) {
		return ((TicTacToeBoard) board).getWinningLine(sq);
	}

	@Override
	public PlayerColor checkWinner(GamePlay play, Move m) {
		return findWinner(play, (TicTacToeMove) m);
	}

	@Override
	public Object cellAt(int row, int col) {
		return getCell(row, col);
	}

	@Override
	public List generateResponses(Move m) {
		return randomReply((TicTacToeMove) m);
	}

	public List<TicTacToeMove> randomReply(TicTacToeMove m_old) {
		// Waits 0 to 1999 milliseconds before asking the bot for its moves.
		int waitTime = (int) (Math.random() * 2 * 1000);
		Debug.sleep(waitTime);
		return search.getMoves(isRedMovesEmpty());
	}

	public void recordMove(GamePlay play, TicTacToeMove rc) {
		// The mark written follows the play's current colour as resolved by
		// TicTacToeBoard.applyMove.
		PlayerColor clr = getCurrentColor(play);
		board.applyMove(rc, clr);
	}

}
