package com.valrolor.ui.games.checkers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.valrolor.AndroidPacContext;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.move.CheckerMove;
import com.valrolor.commonpac.beans.move.Move;
import com.valrolor.commonpac.beans.move.Square;
import com.valrolor.commonpac.enums.CheckerCell;
import com.valrolor.commonpac.enums.PlayerColor;
import com.valrolor.connect4.R;
import com.valrolor.ui.activity.BaseActivity;
import com.valrolor.ui.activity.PlayActivity;
import com.valrolor.ui.games.ABoardView;
import com.valrolor.ui.games.MoveTask;
import com.valrolor.ui2.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkers game view
 */
public class CheckersView extends ABoardView<CheckerMove, CheckerCell> {

	/** The application context. */
	private AndroidPacContext appContext;

	/** The drawable for the black piece. */
	private Drawable blackChecker;

	/** The drawable for the black king. */
	private Drawable blackKing;

	/** The drawable for the red piece. */
	private Drawable redChecker;

	/** The drawable for the red king. */
	private Drawable redKing;

	/** The drawable for the yellow checker. */
	private Drawable yellowChecker;

	/** The drawable for the yellow king. */
	private Drawable yellowKing;

	/**
	 * Constructor called from Java code when the {@link ViewGroup} is created inside an {@link Activity}.
	 */
	public CheckersView(Context activity) {
		// setWillNotDraw(false) clears the flag that lets Android skip onDraw for this view, so
		// the board and pieces get painted.
		super(activity);
		this.setWillNotDraw(false);
		// The context must be a BaseActivity, or this cast throws ClassCastException.
		this.activity = (BaseActivity) activity;
	}

	/**
	 * Constructor called from XML when the {@link View} is created inside a {@link ViewGroup} on a {@link BaseActivity}.
	 * 
	 * @param context
	 *            The {@link Activity} which is using this {@link ViewGroup}.
	 * @param attrs
	 *            The attributes of this {@link ViewGroup}.
	 */
	public CheckersView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setWillNotDraw(false);
		this.activity = (BaseActivity) context;
		this.appContext = (AndroidPacContext) activity.getApplicationContext();
	}

	public CheckersView(Context context, AttributeSet attrs, AndroidPacContext appContext) {
		super(context, attrs);
		this.setWillNotDraw(false);
		this.activity = (BaseActivity) context;
		this.appContext = appContext;
	}

	/**
	 * Returns the yellow variant of a red piece or red king.
	 * 
	 * @param checker
	 * @return
	 *         yellowChecker if the drawable is redChecker
	 *         yellowKing if the drawable is redKing
	 *         the given drawable otherwise
	 */

	private Drawable yellowVariant(final Drawable checker) {
		Drawable variant = checker;
		// These are reference comparisons, so they only match the exact instances loaded in
		// updateLayout.
		if (checker == redChecker) {
			variant = yellowChecker;
		} else if (checker == redKing) {
			variant = yellowKing;
		}
		return variant;
	}

	/**
	 * Draw a piece at the correct location.
	 * 
	 * @param square
	 *            The square of the piece.
	 * @param cell
	 *            The piece that should be drawn.
	 * @param canvas
	 *            The {@link Canvas} in which the piece will be drawn.
	 */
	private void drawCell(Square square, CheckerCell cell, Canvas canvas) {
		int row = square.getRow();
		int col = square.getCol();
		// Centres the piece inside its square. For example, with squareSize 100 and pieceSize 80,
		// the offset is 10.
		int offset = (squareSize - pieceSize) / 2;
		int x = boardLeft + offset + col * squareSize;
		// Row 0 is drawn at the bottom. With 8 rows, row 0 lands at square index 7 from boardTop,
		// and row 7 at index 0.
		int y = boardTop + offset + ((gameState.getRows() - 1) - row) * squareSize;
		Drawable piece;
		switch (cell) {
			case RPIECE:
				piece = redChecker;
				break;
			case BPIECE:
				piece = blackChecker;
				break;
			case RKING:
				piece = redKing;
				break;
			case BKING:
				piece = blackKing;
				break;
			// Cells other than the four piece kinds draw nothing.
			default:
				return;
		}
		// When the view is disabled, red pieces and kings are swapped for their yellow drawables
		// and drawn at saturation 0. Black pieces keep their own drawable.
		float saturation = !isEnabled() ? 0f : 1f;
		Drawable variant = saturation == 0 ? yellowVariant(piece) : piece;
		Drawable drawable = UiUtils.applySaturation(variant, saturation);
		drawable.setBounds(x, y, pieceSize + x, pieceSize + y);
		drawable.draw(canvas);
	}

	/**
	 * Highlight the movable pieces, or the selected piece and its target squares.
	 * 
	 * @param canvas
	 *            The {@link Canvas} in which the pieces will be drawn.
	 */

	private void drawMoves(Canvas canvas) {
		List<CheckerMove> validMoves = gameState.getValidMoves();
		Square sq = gameState.getSelectedSquare();

		// highlight the cell is its free to move
		if (sq == null) {
			// With nothing selected, each valid move highlights its origin square. A piece with
			// several moves is highlighted once per move.
			for (Move move : validMoves) {
				drawHighlight(canvas, move.getFrm());
			}
		} else {
			// With a selection, only the selected square and the targets of moves that start from
			// it are highlighted.
			drawHighlight(canvas, sq);
			for (Move move : validMoves) {
				Square sq2 = move.getTo();
				Square sq1 = new Square(move.getFromRow(), move.getFromCol());
				if (sq.equals(sq1)) {
					drawHighlight(canvas, sq2);
				}
			}
		}
	}

	/**
	 * Draw all the pieces.
	 * 
	 * @param canvas
	 *            The {@link Canvas} in which the pieces will be drawn.
	 */
	private void drawBoardCells(Canvas canvas) {
		for (int row = 0; row < gameState.getRows(); row++) {
			for (int col = 0; col < gameState.getColumns(); col++) {
				// Draw the pieces
				CheckerCell cell = gameState.cellAt(row, col);
				Square square = new Square(row, col);
				drawCell(square, cell, canvas);
			}
		}
	}

	public Drawable pieceDrawable(final PlayerColor playerColor, final CheckerCell checkerCell) {

		Drawable blackDrawable = checkerCell.isBlackKing() ? blackKing : blackChecker;
		// A red colour picks the red king or red checker by isRedKing. Any other colour picks the
		// black king or black checker by isBlackKing.
		return playerColor.isRed() ? (checkerCell.isRedKing() ? redKing : redChecker) : blackDrawable;
	}

	/**
	 * All initial configuration for the view.
	 */
	@Override
	public void updateLayout() {
		// The context must be a PlayActivity. The view registers itself as an observer each time
		// this method runs.
		this.appContext = (AndroidPacContext) ((PlayActivity) getContext()).getApplicationContext();
		this.gameState = appContext.getGamePlayController().getGameHandler();
		this.gamePlayController = appContext.getGamePlayController();
		gameState.addObserver(this);
		super.updateLayout();
		// yellowVariant compares against these exact instances, so these fields must hold the
		// loaded drawables before drawCell runs.
		this.redChecker = getResources().getDrawable(R.drawable.ic_red_checker);
		this.blackChecker = getResources().getDrawable(R.drawable.ic_black_checker);
		this.redKing = getResources().getDrawable(R.drawable.ic_red_checker_king);
		this.blackKing = getResources().getDrawable(R.drawable.ic_black_checker_king);
		this.yellowChecker = getResources().getDrawable(R.drawable.ic_yellow_checker);
		this.yellowKing = getResources().getDrawable(R.drawable.ic_yellow_checker_king);
		attachTouchListener();
		setFocusable(true);
	}

	@Override
	public void playMove(GamePlay play, CheckerMove move) {

		// When the move allows continuing, a message is shown and the destination square becomes
		// the selected square, so the next move starts from it. onTurnChanged is then called with
		// the opponent's colour. The move animation below runs in both cases.
		boolean result = gameState.allowsContinue(play, move);
		if (result) {
			CharSequence continuePlay = activity.getString(R.string.continuePlaying);
			StringBuilder builder = new StringBuilder();
			builder.append(move.getClr().getNameKey()).append(":").append(continuePlay);
			showMessage(builder.toString());
			Square to = move.getTo();
			gameState.setSelectedSquare(to);
			PlayerColor opponentColor = move.getClr().getOpponentColor();
			gameState.onTurnChanged(play, opponentColor);
			postRepaint();
		}
		CheckerCell cell = move.getCell();
		PlayerColor clr = move.getClr();
		Drawable drawable = pieceDrawable(clr, cell);
		// Kept in a field so onDraw keeps drawing the animation on top of the board.
		this.renderer = new CheckersRenderer(CheckersView.this, drawable);
		new MoveTask<>(play, this, activity, renderer).execute(move);
	}

	@Override
	public void initBoard() {
		this.setEnabled(false);
		// An empty move list means drawMoves highlights nothing until new moves are set.
		gameState.setValidMoves(new ArrayList<CheckerMove>());

	}

	@Override
	public void refreshBoard() {
	}

	@Override
	public Activity getActivity() {
		return activity;
	}

	/**
	 * Draw the board according to game state.
	 * 
	 * @param canvas
	 *            The {@link Canvas} in which squares and pieces will be drawn.
	 * 
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawSquares(canvas);

		// Draw order is squares, then move highlights, then pieces, then the renderer, so each
		// layer paints over the previous one. Highlights appear only for users that are not
		// robots.
		if (appContext.getCurrentUser().isNotRobot()) {
			drawMoves(canvas);
		}
		drawBoardCells(canvas);
		if (this.renderer != null) {
			this.renderer.drawBoard(canvas);
		}
	}
}
