/*
 * Draws a Connect 4 board: every cell becomes a board-coloured square with a white hole, each
 * occupied cell gets a filled disc, and any move animation from the current renderer is drawn
 * last. updateLayout links the view to the game handler and play controller from the application
 * context, registers it as an observer and loads the colours, so it must run before anything is
 * drawn. playMove builds a fresh renderer with the mover's disc drawable and runs it through a
 * MoveTask. onMove takes the game's winning squares as highlights and requests a repaint.
 */
package com.valrolor.ui.games.connect4;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.valrolor.AndroidPacContext;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.move.Connect4Move;
import com.valrolor.commonpac.beans.move.Square;
import com.valrolor.commonpac.enums.Connect4Cell;
import com.valrolor.commonpac.enums.PlayerColor;
import com.valrolor.connect4.R;
import com.valrolor.connect4.ai.Connect4Game;
import com.valrolor.ui.activity.PlayActivity;
import com.valrolor.ui.games.ABoardView;
import com.valrolor.ui.games.MoveTask;
import com.valrolor.ui2.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

/**
 * Connect 4 board view.
 */
public class Connect4BoardView extends ABoardView<Connect4Move, Connect4Cell> implements Observer {

	/** The paint. */
	private Paint paint;
	
	/** The red drawable. */
	private Drawable redDrawable, yellowDrawable;
	
	/** The highlight path. */
	private Path highlightPath, outlinePath;
	
	/**
	 * Disc colours read from resources in updateLayout; they stay 0 until then.
	 */
	private int redChecker, blackChecker, redInfoColor, chatEnterColor;
	
	
	/** The highlighted squares. */
	private List<Square> highlightedSquares;

	/**
	 * Replaced in updateLayout by the activity's application context, whatever was passed to the
	 * constructor.
	 */
	private AndroidPacContext appContext;
	
	/**
	 * Instantiates a new connect4 board view.
	 *
	 * @param context the context
	 * @param attributeSet the attribute set
	 * @param appContext the app context
	 */
	public Connect4BoardView(Context context, AttributeSet attributeSet, AndroidPacContext appContext) {
		// setWillNotDraw(false) lets onDraw run even if the base class sets the will-not-draw
		// flag.
		super(context, attributeSet);
		setWillNotDraw(false);
		// The context must be a PlayActivity, or this cast throws ClassCastException.
		activity = (PlayActivity) context;
		showLabels = false;
		// Starts empty, so nothing counts as highlighted before the first move.
		highlightedSquares = new ArrayList<Square>();
		this.appContext = appContext;
	}


	/**
	 * Draw cell.
	 *
	 * @param square the square
	 * @param connect4Cell the connect4 cell
	 * @param canvas the canvas
	 */
	private void drawCell(Square square, Connect4Cell connect4Cell, Canvas canvas) {
		int row = square.getRow(), col = square.getCol();
		// Rows are flipped so row 0 is at the bottom: with 6 rows, row 0 is offset 5 * squareSize
		// from boardTop and row 5 sits at the top.
		float left = boardLeft + col * squareSize, 
				top = boardTop + ((gameState.getRows() - 1) - row) * squareSize;
		
		int checkerColor = connect4Cell.isBlack() ? blackChecker : redChecker;
		boolean highlighted = isHighlighted(square);
		// Enabled boards and highlighted discs keep the normal checker colour. On a disabled
		// board, any other disc switches to chatEnterColor for black or redInfoColor for red.
		boolean disabledAndNotHighlighted = !isEnabled() && !highlighted;
		Paint paint = UiUtils.createPaint(disabledAndNotHighlighted ? connect4Cell.isBlack() ? chatEnterColor : redInfoColor : checkerColor, Style.FILL);

		// The disc diameter is pieceSize (85% of a square), centred in the cell, so it covers the
		// white hole from drawSlot.
		canvas.drawCircle(left + squareSize / 2, top + squareSize / 2, pieceSize / 2, paint);
	}

	/**
	 * Checks if is highlighted.
	 *
	 * @param square the square
	 * @return true, if is highlighted
	 */
	private boolean isHighlighted(Square square) {
		// A null list is treated as having no highlights.
		return highlightedSquares == null ? false : highlightedSquares.contains(square);
	}


	/**
	 * Draw the board and pieces.
	 *
	 * @param canvas the canvas
	 */
	private void drawBoardAndPieces(Canvas canvas) {
		// Slots are drawn first, then discs on top of them, then the renderer's animation on top
		// of everything.
		drawSquares(canvas);
		drawPieces(canvas);
		if(renderer != null) renderer.drawBoard(canvas);
	}

	/**
	 * Draw slot.
	 *
	 * @param canvas the canvas
	 * @param square the square
	 */
	private void drawSlot(Canvas canvas, Square square) {
		int row = square.getRow(), col = square.getCol();
		// Uses the same flipped-row geometry as drawCell, so discs and holes line up.
		float left = boardLeft + col * squareSize, 
				top = boardTop + ((gameState.getRows() - 1) - row) * squareSize,
				centerX = left + squareSize / 2, 
				centerY = top + squareSize / 2, 
				radius = pieceSize / 2;
		
		Paint boardPaint = UiUtils.createPaint(boardColor, Style.FILL);
		Paint circlePaint = UiUtils.createPaint(Color.WHITE, Style.FILL);
		
		canvas.drawRect(left, top, left + squareSize, top + squareSize, boardPaint);
		// The white circle is drawn after the rectangle so it shows as a hole; a disc drawn later
		// covers it.
		canvas.drawCircle(centerX, centerY, radius, circlePaint);
		
	}

	/**
	 * Draw pieces.
	 *
	 * @param canvas the canvas
	 */
	private void drawPieces(Canvas canvas) {
		for(int row = 0 ; row < gameState.getRows() ; row++) {
			for(int col = 0 ; col < gameState.getColumns() ; col++) {
				Connect4Cell connect4Cell = gameState.cellAt(row, col);
				// Empty cells are skipped, which leaves their white hole visible.
				if(!connect4Cell.isEmpty()) {
					drawCell(new Square(row, col), connect4Cell, canvas);
				}
			}
		}
	}

	/**
	 * Gets the checker drawable.
	 *
	 * @param color the color
	 * @return the checker drawable
	 */
	public Drawable getCheckerDrawable(PlayerColor color) {
		// Any colour that is not red gets the yellow drawable.
		return color.isRed() ? redDrawable : yellowDrawable;
	}

	/* (non-Javadoc)
	 * @see com.valrolor.ui.games.ABoardView#updateLayout()
	 */
	@Override
	public void updateLayout() {
		paint = UiUtils.createPaint(boardColor, Style.FILL);
		appContext = (AndroidPacContext) ((PlayActivity)getContext()).getApplicationContext();
		gameState = appContext.getGamePlayController().getGameHandler();
		gamePlayController = appContext.getGamePlayController();
		// Registering as observer is how game changes reach this view.
		gameState.addObserver(this);
		super.updateLayout();
		
		// Computed from the squareSize in effect after super.updateLayout; for example, squareSize
		// 100 gives pieceSize 85.
		pieceSize = (int)(squareSize * 0.85f);

		redDrawable = getResources().getDrawable(R.drawable.ic_connect4_red);
		yellowDrawable = getResources().getDrawable(R.drawable.ic_connect4_yellow);
		attachTouchListener();
		highlightPath = new Path();
		outlinePath = new Path();
		
		redChecker = getResources().getColor(R.color.red_checker_connect4);
		blackChecker = getResources().getColor(R.color.black_checker_connect4);
		redInfoColor = getResources().getColor(R.color.red_player_info_foreground);
		chatEnterColor = getResources().getColor(R.color.chat_enter_background);
		setFocusable(true);
	}

	/* (non-Javadoc)
	 * @see com.valrolor.ui.games.ABoardView#showMove
	 */
	@Override
	public void playMove(GamePlay gamePlay, Connect4Move move) {
		Drawable pieceIcon = getCheckerDrawable(move.getClr());
		// Each move replaces the previous renderer, and onDraw draws through whichever renderer
		// was set last.
		renderer = new Connect4Renderer(this, pieceIcon);
		new MoveTask<Connect4Move>(gamePlay, this, activity, renderer).execute(move);
	}
	
	/* (non-Javadoc)
	 * @see com.valrolor.ui.games.ABoardView#onMove
	 */
	@Override
	public void onMove(Connect4Move move) {
		// Requires gameState to be a Connect4Game; the winning squares become the highlighted
		// discs.
		highlightedSquares = ((Connect4Game)gameState).getWinSquares();
		postRepaint();
	}

	/* (non-Javadoc)
	 * @see com.valrolor.ui.games.ABoardView#drawSquare(android.graphics.Canvas, com.valrolor.commonpac.beans.move.Square)
	 */
	@Override
	protected void drawSquare(Canvas canvas, Square square) {
		drawSlot(canvas, square);
	}

	/* (non-Javadoc)
	 * @see com.valrolor.ui.games.ABoardView#initBoard()
	 */
	@Override
	public void initBoard() {
		// Disabling the board makes drawCell use the alternate colours for every disc that is not
		// highlighted.
		setEnabled(false);
	}

	/* (non-Javadoc)
	 * @see com.valrolor.ui.games.ABoardView#refreshBoard()
	 */
	@Override
	public void refreshBoard() {
		// Clears the win highlights so every disc draws normally again.
		highlightedSquares = new ArrayList<Square>();
	}

	/* (non-Javadoc)
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawBoardAndPieces(canvas);
	}


}
