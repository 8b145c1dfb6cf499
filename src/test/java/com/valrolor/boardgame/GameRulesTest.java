/*
 * Checks the rules and the robot of checkers, Connect 4, tic-tac-toe and crazy fruit by laying out
 * positions on game models and asking for winners, outcomes, valid moves and robot answers. play
 * makes a running GamePlay and model builds a GameModel for one side. Each board helper writes
 * pieces straight onto that model. playMove runs a real move's turn steps, while position-only
 * tests call applyMove alone.
 */
package com.valrolor.boardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.bson.types.ObjectId;
import org.junit.Test;

import com.valrolor.ai.tictactoe.TicTacToeBoard;
import com.valrolor.ai.tictactoe.TicTacToeBot;
import com.valrolor.ai.tictactoe.TicTacToeGame;
import com.valrolor.boardgame.checkers.CheckerBoard;
import com.valrolor.client.GameContext;
import com.valrolor.commonpac.ICstsCommon;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.beans.move.CheckerMove;
import com.valrolor.commonpac.beans.move.Connect4Move;
import com.valrolor.commonpac.beans.move.CrazyFruitMove;
import com.valrolor.commonpac.beans.move.Move;
import com.valrolor.commonpac.beans.move.Square;
import com.valrolor.commonpac.beans.move.TicTacToeMove;
import com.valrolor.commonpac.enums.CheckerCell;
import com.valrolor.commonpac.enums.Connect4Cell;
import com.valrolor.commonpac.enums.Game;
import com.valrolor.commonpac.enums.GameOutcome;
import com.valrolor.commonpac.enums.GameStatus;
import com.valrolor.commonpac.enums.PlayerColor;
import com.valrolor.commonpac.enums.TicTacToeCell;
import com.valrolor.connect4.ai.Connect4Board;

/**
 * The rules and the AI of the four games, through the models that GamePlayController.initGameHandler makes: the
 * human plays black against the robot (red), each side with its own model as in a robot game.
 */
public class GameRulesTest {

	private final User human = new User(new ObjectId(), "human");

	/**
	 * A new GamePlay per call, already PLAYING, so no test shares moves or status with another.
	 */
	private GamePlay play(Game game) {
		GamePlay play = new GamePlay(ICstsCommon.ROBOT, human, game);
		play.setStatus(GameStatus.PLAYING);
		return play;
	}

	private GameModel model(GamePlay play, User side) {
		GameContext ctx = new GameContext();
		ctx.setUser(side);
		ctx.setGame(play.getGame());
		// The controller is only used to build the model, so it gets no session; the context's
		// user is the side the model is built for.
		GameModel model = new GamePlayController(null, ctx).initGameHandler(play.getGame());
		model.applyMoveIndexes(play, null);
		return model;
	}

	/** Clears the checker board and puts pieces on it: cell, row, col, ... */
	private void checkers(GameModel model, Object... pieces) {
		CheckerBoard board = (CheckerBoard) model.board;
		board.clear();
		// Pieces come in triples of cell, row and column: BPIECE, 2, 2 puts a black man on row 2,
		// column 2.
		for (int i = 0; i < pieces.length; i += 3) {
			board.setCell((Integer) pieces[i + 1], (Integer) pieces[i + 2], (CheckerCell) pieces[i]);
		}
	}

	private static CheckerMove checker(CheckerCell cell, int r1, int c1, int r2, int c2) {
		return new CheckerMove(r1, c1, r2, c2, cell);
	}

	/** Plays the move as the move task does and returns the colour to play next. */
	private PlayerColor playMove(GameModel model, GamePlay play, Move move) {
		// Applies the move, asks which colour plays next and passes the turn, without judging the
		// outcome.
		model.applyMove(play, move);
		PlayerColor next = model.prepareOpponentTurn(play, move);
		model.onTurnChanged(play, next);
		return next;
	}

	@Test
	public void checkersJumpsAreForcedAndAMultiJumpGoesOnWithTheSamePiece() {
		GamePlay play = play(Game.CHECKERS);
		GameModel m = model(play, human);
		// Each black man has a red man diagonally ahead with an empty square beyond: (2,2) over
		// (3,3), and (0,4) over (1,5).
		checkers(m, CheckerCell.BPIECE, 2, 2, CheckerCell.BPIECE, 0, 4,
				CheckerCell.RPIECE, 3, 3, CheckerCell.RPIECE, 6, 6, CheckerCell.RPIECE, 1, 5);

		assertEquals(PlayerColor.B, playMove(m, play, checker(CheckerCell.RPIECE, 6, 6, 5, 5)));
		// Only the two jumps are valid, not steps such as (2,2) to (3,1), so a capture is forced.
		assertEquals(Arrays.asList(checker(CheckerCell.BPIECE, 0, 4, 2, 6), checker(CheckerCell.BPIECE, 2, 2, 4, 4)),
				m.getValidMoves());

		CheckerMove jump = checker(CheckerCell.BPIECE, 2, 2, 4, 4);
		// Black keeps the turn, because from (4,4) the same man can jump (5,5) into (6,6).
		assertEquals(PlayerColor.B, playMove(m, play, jump));
		assertEquals(CheckerCell.EMPTY, m.cellAt(3, 3));
		// Only that man's next jump is offered; the jump from (0,4) is gone.
		assertEquals(Arrays.asList(checker(CheckerCell.BPIECE, 4, 4, 6, 6)), m.getValidMoves());
		assertEquals(GameOutcome.CONTINUE, m.evaluateOutcome(play, jump));
	}

	@Test
	public void checkersMenAreCrownedOnTheFarRowAndAStuckSideLoses() {
		GamePlay play = play(Game.CHECKERS);
		GameModel m = model(play, human);
		checkers(m, CheckerCell.BPIECE, 6, 0, CheckerCell.BPIECE, 0, 6, CheckerCell.RPIECE, 1, 1,
				CheckerCell.RPIECE, 5, 5);
		// Black men advance to higher rows and are crowned on row 7, while red's next move is
		// crowned on row 0.
		playMove(m, play, checker(CheckerCell.BPIECE, 6, 0, 7, 1));
		playMove(m, play, checker(CheckerCell.RPIECE, 1, 1, 0, 0));
		assertEquals(CheckerCell.BKING, m.cellAt(7, 1));
		assertEquals(CheckerCell.RKING, m.cellAt(0, 0));

		// black's man on (0,0) has a jump, until red fills the square behind the man it would take
		checkers(m, CheckerCell.BPIECE, 0, 0, CheckerCell.RPIECE, 1, 1, CheckerCell.RPIECE, 3, 3);
		CheckerMove block = checker(CheckerCell.RPIECE, 3, 3, 2, 2);
		// applyMove alone, with no turn change: black's only man now has no step and no jump, so
		// red wins.
		m.applyMove(play, block);
		assertEquals(GameOutcome.RED_WIN, m.evaluateOutcome(play, block));
	}

	@Test
	public void theCheckersRobotTakesTheWinKeepsItsLastManAndJumpsOnWithTheSameMan() {
		GamePlay play = play(Game.CHECKERS);
		GameModel robot = model(play, ICstsCommon.ROBOT);
		robot.addMove(checker(CheckerCell.RPIECE, 2, 6, 3, 7));
		// a double jump takes both black men; the other jump takes one
		checkers(robot, CheckerCell.RPIECE, 1, 1, CheckerCell.RPIECE, 3, 5, CheckerCell.BPIECE, 2, 2,
				CheckerCell.BPIECE, 4, 4);
		// The answer is the double jump as two moves, over (2,2) and then (4,4), instead of
		// (3,5)'s single jump; every red move the robot's model gives here goes to a higher row.
		assertEquals(Arrays.asList(checker(CheckerCell.RPIECE, 1, 1, 3, 3), checker(CheckerCell.RPIECE, 3, 3, 5, 5)),
				robot.generateResponses(null));

		// stepping to (4,4) would be taken by the man on (5,5)
		checkers(robot, CheckerCell.RPIECE, 3, 3, CheckerCell.BPIECE, 5, 5, CheckerCell.BPIECE, 7, 7);
		// (4,2) is chosen, where no black man is placed to jump it.
		assertEquals(checker(CheckerCell.RPIECE, 3, 3, 4, 2), robot.generateResponses(null).get(0));

		// after its jump to (3,3) it jumps on with that man, though (1,5) has a double jump
		checkers(robot, CheckerCell.RPIECE, 3, 3, CheckerCell.RPIECE, 1, 5, CheckerCell.BPIECE, 4, 4,
				CheckerCell.BPIECE, 2, 6, CheckerCell.BPIECE, 4, 6);
		// The last move passed is the jump onto (3,3), so only that man's continuation over (4,4)
		// is allowed.
		assertEquals(Arrays.asList(checker(CheckerCell.RPIECE, 3, 3, 5, 5)),
				robot.generateResponses(checker(CheckerCell.RPIECE, 1, 1, 3, 3)));
	}

	/** Drops the columns' pieces (bottom first, "R"/"B") and returns the last move. */
	private Move connect4(GameModel model, GamePlay play, String... columns) {
		// Each layout starts on an empty board: later, column 0 holds just the three pieces of
		// "RRR" when the copy drops on it.
		model.applyMoveIndexes(play, null);
		Connect4Board board = (Connect4Board) model.board;
		Move move = null;
		for (int col = 0; col < columns.length; col++) {
			for (char c : columns[col].toCharArray()) {
				// The target row is 5 minus the column's piece count, read before applyMove raises
				// it: an empty column fills row 5, and a third piece goes to row 3.
				move = new Connect4Move(new Square(6, col), new Square(5 - board.getTop(col), col),
						c == 'R' ? Connect4Cell.R : Connect4Cell.B);
				model.applyMove(play, move);
			}
		}
		return move;
	}

	@Test
	public void connect4IsWonByFourInARowInEachDirectionAndDrawnOnAFullBoard() {
		GamePlay play = play(Game.CONNECT4);
		GameModel m = model(play, human);
		// Four red on row 5, across columns 0 to 3.
		assertEquals(PlayerColor.R, m.checkWinner(play, connect4(m, play, "R", "R", "R", "R")));
		// Four black stacked in column 6.
		assertEquals(PlayerColor.B, m.checkWinner(play, connect4(m, play, "", "", "", "", "", "", "BBBB")));
		// Red on (5,0), (4,1), (3,2) and (2,3), a rising diagonal.
		assertEquals(PlayerColor.R, m.checkWinner(play, connect4(m, play, "R", "BR", "BBR", "BBBR")));
		// Black on (2,0), (3,1), (4,2) and (5,3), the other diagonal.
		assertEquals(PlayerColor.B, m.checkWinner(play, connect4(m, play, "RRRB", "RRB", "RB", "B")));
		assertNull(m.checkWinner(play, connect4(m, play, "RRR", "BBB")));
		// a copy of the board drops on top of the pieces it holds
		Connect4Board copy = ((Connect4Board) m.board).copy();
		// Column 0 holds RRR, so the copy's drop returns row 2 and the red at (5,0) stays.
		assertEquals(2, copy.dropPiece(0, Connect4Cell.B));
		assertEquals(Connect4Cell.R, copy.getCellValue(5, 0));

		Move last = connect4(m, play, "RRRBBB", "RRRBBB", "RRRBBB");
		assertEquals(GameOutcome.CONTINUE, m.evaluateOutcome(play, last));
		last = connect4(m, play, "RRRBBB", "BBBRRR", "RRRBBB", "BBBRRR", "RRRBBB", "BBBRRR", "RRRBBB");
		assertEquals(GameOutcome.DRAWN, m.evaluateOutcome(play, last));
	}

	@Test
	public void theConnect4RobotTakesItsWinAndBlocksBlacks() {
		GamePlay play = play(Game.CONNECT4);
		GameModel robot = model(play, ICstsCommon.ROBOT);
		Move opening = new Connect4Move(new Square(6, 2), new Square(0, 2), Connect4Cell.R);
		Move last = connect4(robot, play, "B", "B", "RRR", "B");
		robot.addMove(opening);
		// A drop's from square is (6, column), so fromCol is the chosen column: 2 completes red's
		// vertical three.
		assertEquals(2, ((Move) robot.generateResponses(last).get(0)).getFromCol().intValue());
		last = connect4(robot, play, "B", "B", "B", "", "", "R", "R");
		robot.addMove(opening);
		// Black's three on row 5 across columns 0 to 2 are blocked at column 3.
		assertEquals(3, ((Move) robot.generateResponses(last).get(0)).getFromCol().intValue());
	}

	/** Plays the board's marks, row by row ("R", "B" or blank), and returns the last move. */
	private Move ticTacToe(GameModel model, GamePlay play, String marks) {
		model.applyMoveIndexes(play, null);
		Move move = null;
		for (int i = 0; i < 9; i++) {
			if (marks.charAt(i) != ' ') {
				// Index i maps to row i / 3 and column i % 3: the sixth character, i = 5, is
				// (1,2).
				move = new TicTacToeMove(i / 3, i % 3, marks.charAt(i) == 'R' ? TicTacToeCell.R : TicTacToeCell.B);
				model.applyMove(play, move);
			}
		}
		return move;
	}

	@Test
	public void ticTacToeIsWonByALineAndDrawnOnAFullBoard() {
		GamePlay play = play(Game.TIC_TAC_TOE);
		GameModel m = model(play, human);
		assertEquals(PlayerColor.R, m.checkWinner(play, ticTacToe(m, play, "BB RRR   ")));
		assertEquals(PlayerColor.B, m.checkWinner(play, ticTacToe(m, play, "RBRRB  B ")));
		assertEquals(PlayerColor.R, m.checkWinner(play, ticTacToe(m, play, "RBB R   R")));
		assertEquals(PlayerColor.B, m.checkWinner(play, ticTacToe(m, play, "RRBRB B  ")));
		// the move is judged on the board it makes, as for the draw
		ticTacToe(m, play, "BB RR    ");
		// Row 1 holds red only on (1,0) and (1,1); the unplayed move to (1,2) completes it.
		assertEquals(PlayerColor.R, m.checkWinner(play, new TicTacToeMove(1, 2, TicTacToeCell.R)));
		assertEquals(GameOutcome.CONTINUE, m.evaluateOutcome(play, ticTacToe(m, play, "RBRRB    ")));
		// All nine squares filled with no line.
		assertEquals(GameOutcome.DRAWN, m.evaluateOutcome(play, ticTacToe(m, play, "RBRRBBBRR")));
	}

	@Test
	public void theTicTacToeRobotTakesItsWinAndBlocksBlacks() {
		GamePlay play = play(Game.TIC_TAC_TOE);
		GameModel robot = model(play, ICstsCommon.ROBOT);
		TicTacToeBot bot = new TicTacToeBot((TicTacToeBoard) robot.board, (TicTacToeGame) robot, false);
		ticTacToe(robot, play, "RR BB    ");
		// Red can win at (0,2) and black at (1,2), and the robot takes its own win.
		assertEquals(new Square(0, 2), bot.getMoves(false).get(0).getTo());
		ticTacToe(robot, play, "B  BR    ");
		// Black's (0,0) and (1,0) threaten (2,0), which the robot blocks.
		assertEquals(new Square(2, 0), bot.getMoves(false).get(0).getTo());
		// every line holds a cross: the last free square, still with the robot's mark
		ticTacToe(robot, play, "RBBBRR RB");
		TicTacToeMove last = bot.getMoves(false).get(0);
		assertEquals(new Square(2, 0), last.getTo());
		assertEquals(TicTacToeCell.R, last.getCell());
	}

	@Test
	public void crazyFruitIsWonByWhoeverFindsTheStrawberry() {
		GamePlay play = play(Game.CRAZY_FRUIT);
		GameModel m = model(play, human);
		// This fixed order makes (1,0) the winning square and (0,1) a plain one, as the outcomes
		// below show.
		m.applyMoveIndexes(play, Arrays.asList(3, 1, 4, 0, 2, 5, 6, 7, 8));
		CrazyFruitMove apple = new CrazyFruitMove(new Square(0, 1), PlayerColor.B);
		m.applyMove(play, apple);
		assertEquals(GameOutcome.CONTINUE, m.evaluateOutcome(play, apple));
		CrazyFruitMove strawberry = new CrazyFruitMove(new Square(1, 0), PlayerColor.R);
		// Moves compare by square and colour, not by identity.
		assertEquals(apple, new CrazyFruitMove(new Square(0, 1), PlayerColor.B));
		m.applyMove(play, strawberry);
		// Red finding the strawberry wins the game for red.
		assertEquals(GameOutcome.RED_WIN, m.evaluateOutcome(play, strawberry));
	}
}
