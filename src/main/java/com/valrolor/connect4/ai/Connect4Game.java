/*
 * Drives a Connect Four match over a Connect4Board, translating with flipRow between display rows,
 * counted from the bottom, and board rows, counted from the top; flipRow is its own inverse. A
 * click becomes a move whose target is the column's landing row in display terms, and applyMove
 * flips it back and drops the piece by column. The computer's reply comes from MoveSearch working
 * on the same board object, and its board-row results are flipped for display. Winner checks and
 * win squares come from the board's full-grid scan.
 */
package com.valrolor.connect4.ai;

import com.valrolor.client.GameContext;
import com.valrolor.client.GameEventType;
import com.valrolor.boardgame.GameEvent;
import com.valrolor.boardgame.GameModel;
import com.valrolor.boardgame.GamePlayController;
import com.valrolor.commonpac.ICstsCommon;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.move.Connect4Move;
import com.valrolor.commonpac.beans.move.Move;
import com.valrolor.commonpac.beans.move.Square;
import com.valrolor.commonpac.enums.Connect4Cell;
import com.valrolor.commonpac.enums.Game;
import com.valrolor.commonpac.enums.PlayerColor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class Connect4Game extends GameModel {
	private final Logger logger = Logger.getLogger(Connect4Game.class);
	/**
	 * Kept with its controller type so onSquareClicked can ask it for the current play.
	 */
	private GamePlayController playController;
	private MoveSearch ai;

	public Connect4Game(GamePlayController controller, GameContext context) {
		super(controller, context);
		game = Game.CONNECT4;
		playController = controller;
		board = new Connect4Board();
		board.flip(false);
		// MoveSearch receives this board instance, so its trial drops are made on the live board.
		ai = new MoveSearch((Connect4Board) board, this, false);
	}
	
	private int toBoardRow(int row) {
		return ((Connect4Board) board).flipRow(row);
	}

	@Override
	public Object cellAt(int i, int j) {
		return getDisplayCell(i, j);
	}

	/**
	 * Yields a move for every empty cell, not only each column's landing cell, and every move
	 * starts at row 6. The colour comes from the game play's current colour rather than from
	 * currentColor, and the rows are board rows as read.
	 */
	@Override
	public List<Connect4Move> generateMoves(GamePlay gamePlay, PlayerColor currentColor) {
		List<Connect4Move> moves = new ArrayList<Connect4Move>();
		Square selSq;
		Square frm;
		Square to;
		Connect4Cell selCell;
		for (int i = 0; i < 6; i++) {
			for (int ii = 0; ii < 7; ii++) {
				Connect4Cell cell = (Connect4Cell) board.getCell(i, ii);
				if (cell != null && cell.isEmpty()) {
					selSq = new Square(i, ii);
					selCell = getCurrentColor(gamePlay).isRed() ? Connect4Cell.R
							: Connect4Cell.B;
					frm = new Square(6, selSq.getCol());
					to = selSq;
					moves.add(new Connect4Move(frm, to, selCell));
				}
			}
		}
		return moves;
	}

	/**
	 * MoveSearch answers in board rows. Each square is cloned before its row is flipped, so the
	 * search's own moves stay untouched, and every result is coloured red.
	 */
	public List<Connect4Move> searchMoves(Connect4Move playedMove) {
		List<Connect4Move> moves = ai.getMoves(playedMove, isRedMovesEmpty());
		List<Connect4Move> result = new ArrayList<Connect4Move>();
		Square frm;
		Square to;
		for (Connect4Move move : moves) {
			frm = move.getFrm().clone();
			to = move.getTo().clone();
			frm.setRow(toBoardRow(frm.getRow()));
			to.setRow(toBoardRow(to.getRow()));
			result.add(new Connect4Move(frm, to, Connect4Cell.R));
		}
		return result;
	}

	public void applyMove(GamePlay gamePlay, Connect4Move move) {
		// Cloned so that flipping the rows does not alter the caller's move; dropMove then uses
		// only the column.
		move = move.clone();
		Square frm = move.getFrm();
		frm.setRow(toBoardRow(frm.getRow()));
		Square to = move.getTo();
		to.setRow(toBoardRow(to.getRow()));
		((Connect4Board) board).dropMove(move);
	}

	@Override
	public void applyMove(GamePlay gamePlay, Move move) {
		applyMove(gamePlay, (Connect4Move) move);
	}

	@Override
	public void applyMoveIndexes(GamePlay gamePlay, List moveIndexes) {
		// Resets the model and empties the board. Valid moves are generated only when red is not
		// the ROBOT player and the session says this side moves first; otherwise the list is empty
		// and clicks play nothing.
		notifyEvent(new GameEvent(GameEventType.RESET, null, gamePlay));
		reset();
		board.flip(false);
		boolean gen = false;
		if (!ICstsCommon.ROBOT.equals(gamePlay.getRed())) {
			gen = session.isMyTurnAtStart(gamePlay);
		}
		setValidMoves(gen ? generateMoves(gamePlay, PlayerColor.R)
				: new ArrayList());
		setSelectedSquare(null);
	}

	@Override
	public void onSquareClicked(Square selSq) throws IOException {
		GamePlay gamePlay = playController.getCurrentPlay();
		if (gamePlay == null) {
			notifyEvent(new GameEvent(GameEventType.GAME_NO_LONGER_EXISTS));
			return;
		}
		Connect4Cell selCell;
		Square frm;
		Square to;
		Connect4Board connect4Board = (Connect4Board) board;
		// A click on a full column does nothing.
		if (!connect4Board.hasSpace(selSq.getCol()))
			return;
		selCell = getCurrentColor(gamePlay).isRed() ? Connect4Cell.R
				: Connect4Cell.B;
		int col = selSq.getCol();
		// The landing row is converted to display rows, and flipRow(-1) gives 6, one row above the
		// grid, as the move's start.
		selSq.setRow(toBoardRow(connect4Board.getTop(col)));
		frm = new Square(toBoardRow(-1), col);
		to = selSq;
		Connect4Move aimedMove = new Connect4Move(frm, to, selCell);
		// playMove runs only while valid moves exist.
		if (!validMoves.isEmpty()) {
			playMove(gamePlay, aimedMove);
		}
	}

	@Override
	public void notifyEvent(GameEvent e) {
		setChanged();
		notifyObservers(e);
	}

	@Override
	public void setInteractive(boolean interactive) {
		// Clears the board regardless of the flag.
		board.flip(false);
	}

	@Override
	public boolean isDraw(Move move) {
		return isDrawAfter((Connect4Move) move);
	}

	public Connect4Move toMove(Connect4Move move) {
		return move;
	}

	public Connect4Cell getDisplayCell(int row, int col) {
		return (Connect4Cell) board
				.getCell(toBoardRow(row), col);
	}

	public PlayerColor getWinner(GamePlay gamePlay, Connect4Move lastMove) {
		// Scans the whole board; gamePlay and lastMove are not read.
		return ((Connect4Board) board).checkWinner();
	}
	
	@Override
	public PlayerColor checkWinner(GamePlay gamePlay, Move lastMove) {
		return getWinner(gamePlay, (Connect4Move) lastMove);
	}

	@Override
	public List generateResponses(Move move) {
		return searchMoves((Connect4Move) move);
	}

	public boolean isDrawAfter(Connect4Move move) {
		// Places the move's piece on a copy without moving that column's top, and calls the game a
		// draw only when no empty cell remains.
		Connect4Board copy = ((Connect4Board) board).copy();
		Connect4Cell cell = move.isRed() ? Connect4Cell.R : Connect4Cell.B;
		copy.setCell(move.getToRow(), move.getToCol(), cell);
		boolean draw = true;
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 7; j++) {
				if (copy.getCellValue(i, j).isEmpty()) {
					draw = false;
				}
			}
		}
		return draw;
	}

	public Connect4Move getMove(GamePlay gamePlay, Connect4Move move) {
		return move;
	}

	@Override
	public Move flipMove(Move move) {
		return toMove((Connect4Move) move);
	}

	@Override
	public Move normalizeMove(GamePlay gamePlay, Move move) {
		return getMove(gamePlay, (Connect4Move) move);
	}

	public List<Square> getWinSquares() {
		// Rows are flipped in place on the board's own win squares.
		List<Square> result = ((Connect4Board) board).getWinSquares();
		for (Square square : result) {
			square.setRow(toBoardRow(square.getRow()));
		}
		return result;
	}
}
