package com.valrolor.ui.games.tictactoe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.valrolor.AndroidPacContext;
import com.valrolor.ai.tictactoe.TicTacToeGame;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.move.Square;
import com.valrolor.commonpac.beans.move.TicTacToeMove;
import com.valrolor.commonpac.enums.TicTacToeCell;
import com.valrolor.connect4.R;
import com.valrolor.ui.activity.PlayActivity;
import com.valrolor.ui.games.ABoardView;
import com.valrolor.ui.games.MoveTask;
import com.valrolor.ui2.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class TicTacToeBoardView extends ABoardView<TicTacToeMove, TicTacToeCell> implements Observer {

	/**
	 * The squares that should be highlighted.
	 */
	private List<Square> highlightedSquares;

	/** The application context. */
	private AndroidPacContext appContext;

	/** The red cross shape. */
	private Drawable crossDrawable;

	/** The green circle shape. */
	private Drawable circleDrawable;

	/**
	 * Class constructor.
	 * 
	 * @param context
	 *            The {@link Activity} which is using this class.
	 * @param attrs
	 *            The {@link AttributeSet} of this class.
	 * @param appContext
	 */
	public TicTacToeBoardView(Context context, AttributeSet attrs, AndroidPacContext appContext) {
		super(context, attrs);
		this.setWillNotDraw(false);
		this.activity = (PlayActivity) context;
		this.showLabels = false;
		this.highlightedSquares = new ArrayList<Square>();
		this.appContext = appContext;
	}

	/**
	 * Get the red cross or the green circle according to the cell.
	 * 
	 * @param cell
	 *            The {@link TicTacToeCell} of the piece that should be drawn.
	 * @return the corresponding drawable.
	 */
	private Drawable cellDrawable(final TicTacToeCell cell) {
		// Both shapes are rebuilt on every call, even though only one is returned. mutate()
		// detaches the loaded drawable's state from other drawables of the same resource before
		// the copy is made.
		Drawable cross = crossDrawable.mutate().getConstantState().newDrawable();
		Drawable circle = circleDrawable.mutate().getConstantState().newDrawable();
		// Any cell that is not red gets the circle. drawPieces never passes empty cells here.
		return !cell.isRed() ? circle : cross;
	}

	/**
	 * Draw a cell at the correct location.
	 * 
	 * @param square
	 *            The square of the cell.
	 * @param cell
	 *            The cell at the square that should be drawn.
	 * @param canvas
	 *            The {@link Canvas} in which the piece will be drawn.
	 */
	private void drawCell(Square square, TicTacToeCell cell, Canvas canvas) {
		int row = square.getRow();
		int col = square.getCol();
		int offset = (squareSize - pieceSize) / 2;
		int x = boardLeft + offset + col * squareSize;
		int y = boardTop + offset + ((gameState.getRows() - 1) - row) * squareSize;
		Drawable piece = cellDrawable(cell);
		boolean showHighlight = isHighlighted(square);
		// On a disabled board, pieces are drawn at saturation 0, except those on highlighted
		// squares, which keep full colour.
		float saturation = (!isEnabled() && !showHighlight) ? 0f : 1f;
		Drawable drawable = UiUtils.applySaturation(piece, saturation);
		drawable.setBounds(x, y, pieceSize + x, pieceSize + y);
		drawable.draw(canvas);
	}

	/**
	 * Check if the given {@link Square} is highlighted.
	 * 
	 * @param square
	 *            The square to be checked.
	 * @return <code>true</code> if the square should be highlighted, <code>false</code> if it shouldn't.
	 */
	private boolean isHighlighted(Square square) {
		// highlightedSquares takes whatever getWinningLine returns, so it may be null.
		if (highlightedSquares == null) {
			return false;
		}
		return highlightedSquares.contains(square);

	}

	/**
	 * Draw all the game pieces.
	 * 
	 * @param canvas
	 *            The {@link Canvas} in which the pieces will be drawn.
	 */
	private void drawPieces(Canvas canvas) {
		for (int row = 0; row < gameState.getRows(); row++) {
			for (int col = 0; col < gameState.getColumns(); col++) {
				TicTacToeCell cell = gameState.cellAt(row, col);
				if (!cell.isEmpty()) {
					Square square = new Square(row, col);
					drawCell(square, cell, canvas);
				}
			}
		}
	}

	/**
	 * All initial configuration for the view.
	 */
	@Override
	public void updateLayout() {
		this.appContext = (AndroidPacContext) ((PlayActivity) getContext()).getApplicationContext();
		this.gameState = appContext.getGamePlayController().getGameHandler();
		this.gamePlayController = appContext.getGamePlayController();
		gameState.addObserver(this);
		super.updateLayout();
		this.crossDrawable = getResources().getDrawable(R.drawable.ic_red_cross);
		this.circleDrawable = getResources().getDrawable(R.drawable.ic_green_circle);
		attachTouchListener();
		setFocusable(true);
	}

	@Override
	public void playMove(GamePlay play, TicTacToeMove move) {
		// The cast requires the game handler to be a TicTacToeGame.
		TicTacToeRenderer ticTacToeRenderer = new TicTacToeRenderer((TicTacToeGame) gameState);
		new MoveTask<>(play, this, activity, ticTacToeRenderer).execute(move);
	}

	@Override
	public void onMove(TicTacToeMove move) {
		Square square = move.getFrm();
		TicTacToeGame game = (TicTacToeGame) gameState;
		// Replaces the highlighted squares with the winning line through the square of the move
		// just played.
		highlightedSquares = game.getWinningLine(square);
		postRepaint();

	}

	@Override
	protected void drawSquare(Canvas canvas, Square square) {
		// Squares whose row and column parity differ are white. For example, (0,1) is white and
		// (0,0) uses boardColor.
		boolean isWhite = (square.getRow() % 2) != (square.getCol() % 2);
		int color = isWhite ? Color.WHITE : boardColor;
		fillSquare(canvas, color, square);
	}

	@Override
	public void initBoard() {
		setEnabled(false);
	}

	@Override
	public void refreshBoard() {
		// Clears the winning-line highlight for a new board.
		highlightedSquares = new ArrayList<Square>();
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
		drawPieces(canvas);
		if (renderer != null) {
			renderer.drawBoard(canvas);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
	}
}
