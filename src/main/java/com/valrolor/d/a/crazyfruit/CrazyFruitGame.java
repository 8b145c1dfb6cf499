/*
 * Runs a fruit-picking game: each round lays a permutation of nine fruit indices onto the board,
 * records which square holds the strawberry, and squares are then picked one at a time until
 * checkWinner names the player whose pick lands on the strawberry. The robot's reply is a random
 * free square chosen after a short delay. shuffledCells is what getHints hands out, and the
 * constructor fills it so a layout exists before the first round.
 */
package com.valrolor.d.a.crazyfruit;

import com.zendenex.util.Debug;
import com.valrolor.boardgame.GameEvent;
import com.valrolor.boardgame.GameModel;
import com.valrolor.boardgame.GamePlayController;
import com.valrolor.client.GameContext;
import com.valrolor.client.GameEventType;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.move.CrazyFruitMove;
import com.valrolor.commonpac.beans.move.Move;
import com.valrolor.commonpac.beans.move.Square;
import com.valrolor.commonpac.enums.CrazyFruitCell;
import com.valrolor.commonpac.enums.Game;
import com.valrolor.commonpac.enums.PlayerColor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CrazyFruitGame extends GameModel {

	private GamePlayController room;
	protected List<Integer> shuffledCells;
	protected CrazyFruitBoard fruitBoard;
	private Square strawberry;

	public CrazyFruitGame(GamePlayController room,
			GameContext context) {
		super(room, context);
		game = Game.CRAZY_FRUIT;
		this.room = room;
		fruitBoard = new CrazyFruitBoard();
		fruitBoard.flip(false);
		shuffleCells();
	}

	private List<Integer> shuffleCells() {
		shuffledCells = new ArrayList<Integer>();
		for (int i = 0; i < 9; i++)
			shuffledCells.add(i);
		// The result is a random permutation of 0 to 8, one fruit index per square.
		Collections.shuffle(shuffledCells);
		return shuffledCells;
	}

	public CrazyFruitCell getCell(int row, int col) {
		return fruitBoard.getCellAt(row, col);
	}

	public PlayerColor strawberryColor(GamePlay play, CrazyFruitMove m) {
		// Only a move landing on the strawberry square produces a colour, the mover's; any other
		// move returns null.
		return m.getFrm().equals(strawberry) ? m.getClr() : null;
	}

	@Override
	public List<CrazyFruitMove> generateMoves(GamePlay play, PlayerColor clr) {
		// Replaces the inherited validMoves list, which onSquareClicked checks before accepting a
		// click.
		validMoves = new ArrayList();
		for (int i = 0; i < 3; i++)
			for (int c = 0; c < 3; c++) {
				CrazyFruitMove m = new CrazyFruitMove(i, c);
				if (isFree(new Square(i, c)))
					validMoves.add(m);
			}
		return validMoves;
	}

	public List<CrazyFruitMove> randomReply(CrazyFruitMove m_old) {
		int waitTime = (int) (Math.random() * 2 * 1000);
		Debug.sleep(waitTime);
		List<CrazyFruitMove> l = new ArrayList();
		List<CrazyFruitMove> freeMoves = getFreeMoves();
		// Picks uniformly among the free squares; with none free, get throws
		// IndexOutOfBoundsException.
		int r = (int) (Math.random() * freeMoves.size());
		CrazyFruitMove m = freeMoves.get(r);
		// The chosen move is given the inherited defaultColor before being returned.
		m.setClr(defaultColor);
		l.add(m);
		return l;
	}

	@Override
	public void applyMove(GamePlay play, Move move) {
		markSquare(play, (CrazyFruitMove) move);
	}

	@Override
	public void applyMoveIndexes(GamePlay play, List hints) {
		notifyEvent(new GameEvent(GameEventType.RESET, null, play));
		// With no layout supplied, a fresh shuffle is used and also becomes the hints.
		if (hints == null || hints.isEmpty()) {
			hints = shuffleCells();
		}
		reset();
		List<Integer> cellIndexesLayout = (List<Integer>) hints;
		int strawberryCell = CrazyFruitCell.STRAWBERRY.getIdx(); // 0..8
		int strawberryCellIndex = cellIndexesLayout.indexOf(strawberryCell);
		// The strawberry's list position gives its square row-major, e.g. position 7 gives row 2,
		// column 1.
		int r = strawberryCellIndex / 3;
		int c = strawberryCellIndex % 3;
		strawberry = new Square(r, c);
		fruitBoard.loadLayout(cellIndexesLayout, strawberry);
	}

	/**
	 * Only marks the square taken; recordMove does the same and also raises a DISPLAY_MOVE event.
	 */
	public void markSquare(GamePlay play, CrazyFruitMove rc) {
		Square sq = rc.getFrm();
		fruitBoard.take(sq);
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
		// Clicks are ignored on taken squares or when no moves are valid.
		if (validMoves.isEmpty() || isTaken(sq))
			return;

		PlayerColor clr = getCurrentColor(play);
		CrazyFruitMove m = new CrazyFruitMove(sq, clr);
		playMove(play, m);
	}

	@Override
	public void setSelectedSquare(Square sq) {
	}

	public boolean isTaken(Square sq) {
		return !isFree(sq);
	}

	public boolean isFree(Square sq) {
		return fruitBoard.isFree(sq);
	}

	@Override
	public void setInteractive(boolean flip) {
		fruitBoard.flip(flip);
	}

	@Override
	public boolean isDraw(Move move) {
		return isValid((CrazyFruitMove) move);
	}

	@Override
	public Move flipMove(Move m) {
		return normalize((CrazyFruitMove) m);
	}

	public boolean isValid(CrazyFruitMove rc) {
		return false;
	}

	public CrazyFruitMove normalize(CrazyFruitMove m) {
		return m;
	}

	@Override
	public Square getSelectedSquare() {
		return null;
	}

	@Override
	public Object cellAt(int row, int col) {
		return getCell(row, col);
	}

	@Override
	public PlayerColor checkWinner(GamePlay play, Move m) {
		return strawberryColor(play, (CrazyFruitMove) m);
	}

	@Override
	public List generateResponses(Move m) {
		return randomReply((CrazyFruitMove) m);
	}

	public void recordMove(GamePlay play, CrazyFruitMove rc) {
		Square sq = rc.getFrm();
		fruitBoard.take(sq);
		GameEvent event = new GameEvent(GameEventType.DISPLAY_MOVE, rc, play);
		notifyEvent(event);
	}

	@Override
	public void displayMove(GamePlay play, Move move) {
		recordMove(play, (CrazyFruitMove) move);
	}

	@Override
	public void selectOnBoard(Square sq) {
	}

	@Override
	public List<Integer> getHints() {
		return shuffledCells;
	}

	@Override
	public int getColumns() {
		return 3;
	}

	@Override
	public int getRows() {
		return 3;
	}

	public List<CrazyFruitMove> getFreeMoves() {
		return fruitBoard.getFreeMoves();
	}

}
