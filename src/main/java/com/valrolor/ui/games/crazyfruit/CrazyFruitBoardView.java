/*
 * Draws a Crazy Fruit grid: a double-line outline, checkerboard squares, one icon per non-null
 * cell, and any renderer overlay last. The icon is a red cross where the game reports the square
 * free, otherwise the cell's own fruit icon. updateLayout binds the view to the game handler,
 * registers it as an observer and loads the icons into static fields, which every instance shares.
 * playMove runs a MoveTask whose renderer marks the square in the game, and onMove highlights the
 * move's source square. While the board is disabled, every icon except the highlighted one is
 * drawn desaturated.
 */
package com.valrolor.ui.games.crazyfruit;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.valrolor.AndroidPacContext;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.move.CrazyFruitMove;
import com.valrolor.commonpac.beans.move.Square;
import com.valrolor.commonpac.enums.CrazyFruitCell;
import com.valrolor.connect4.R;
import com.valrolor.d.a.crazyfruit.CrazyFruitGame;
import com.valrolor.ui.activity.PlayActivity;
import com.valrolor.ui.games.ABoardView;
import com.valrolor.ui.games.MoveTask;
import com.valrolor.ui2.UiUtils;

import java.util.Observer;

/**
 * The Class CrazyFruitBoardView.
 */
public class CrazyFruitBoardView extends ABoardView<CrazyFruitMove, CrazyFruitCell> implements Observer {

	/** The pineapple icon. */
	static public Drawable pineappleIcon;
	
	/** The apple icon. */
	static public Drawable appleIcon;
	
	/** The cherry icon. */
	static public Drawable cherryIcon;
	
	/** The orange icon. */
	static public Drawable orangeIcon;
	
	/** The peach icon. */
	static public Drawable peachIcon;
	
	/** The pear icon. */
	static public Drawable pearIcon;
	
	/** The raspberry icon. */
	static public Drawable raspberryIcon;
	
	/** The strawberry icon. */
	static public Drawable strawberryIcon;
	
	/** The watermelon icon. */
	static public Drawable watermelonIcon;
	
	/** The red cross icon. */
	static public Drawable redCrossIcon;

	/** The highlighted square. */
	private Square highlightedSquare;

	/**
	 * Overwritten in updateLayout from the activity's application context.
	 */
	private AndroidPacContext appContext;
	
	/**
	 * Creates the board view.
	 *
	 * @param context the context
	 * @param attributeSet the attribute set
	 * @param appContext the app context
	 */
	public CrazyFruitBoardView(Context context, AttributeSet attributeSet,
			AndroidPacContext appContext) {
		super(context, attributeSet);
		setWillNotDraw(false);
		// The context must be a PlayActivity, or this cast throws ClassCastException.
		activity = (PlayActivity) context;
		showLabels = false;
		this.appContext = appContext;
	}

	/**
	 * Gets the cell drawable.
	 *
	 * @param isFree
	 *            the is free
	 * @param cell
	 *            the cell
	 * @return the cell drawable
	 */
	private Drawable getCellDrawable(boolean isFree, CrazyFruitCell cell) {
		// Needs updateLayout to have loaded the static redCrossIcon first. mutate plus newDrawable
		// gives a separate instance, so the saturation change in drawCell does not touch the
		// shared icon.
		Drawable redCrossIcon2 = redCrossIcon.mutate().getConstantState().newDrawable();
		String iconName = cell.getIconName();
		// The cell's icon name must match a drawable resource; getIdentifier returns 0 otherwise,
		// and getDrawable(0) throws Resources.NotFoundException.
		int resId = getResources().getIdentifier(iconName, "drawable",
				activity.getPackageName());
		Drawable originIcon = getResources().getDrawable(resId);

		@SuppressWarnings("deprecation")
		Drawable newIcon = originIcon.mutate().getConstantState().newDrawable();
		// Both drawables are built on every call, but only one is returned.
		return isFree ? redCrossIcon2 : newIcon;
	}

	/**
	 * Draw cell.
	 *
	 * @param square
	 *            the square
	 * @param isFree
	 *            the is free
	 * @param cell
	 *            the cell
	 * @param canvas
	 *            the canvas
	 */
	private void drawCell(Square square, boolean isFree, CrazyFruitCell cell,
			Canvas canvas) {
		int row = square.getRow(), col = square.getCol();

		// Padding centres the icon in its square: with squareSize 100 and pieceSize 80 it is 10 on
		// each side. Rows are flipped so row 0 is drawn at the bottom.
		int padding = (squareSize - pieceSize) / 2;
		int left = boardLeft + padding + col * squareSize, top = padding
				+ boardTop + (gameState.getRows() - 1 - row) * squareSize;
		Drawable drawable = getCellDrawable(isFree, cell);

		// Saturation 0 draws the icon in grey; it is used only when the board is disabled and the
		// square is not the highlighted one.
		drawable = UiUtils.applySaturation(drawable,
				!isEnabled() && !square.equals(highlightedSquare) ? 0 : 1);
		drawable.setBounds(left, top, left + pieceSize, top + pieceSize);
		drawable.draw(canvas);
	}

	/**
	 * Draw fruits.
	 *
	 * @param canvas
	 *            the canvas
	 */
	private void drawFruits(Canvas canvas) {
		for (int row = 0; row < gameState.getRows(); row++) {
			for (int col = 0; col < gameState.getColumns(); col++) {
				CrazyFruitCell cfCell = gameState.cellAt(row, col);
				Square square = new Square(row, col);
				boolean isFree = ((CrazyFruitGame) gameState).isFree(square);
				// Null cells get no icon, but isFree is still asked for every square.
				if (cfCell != null) {
					drawCell(square, isFree, cfCell, canvas);
				}
			}
		}
	}

	/**
	 * Update layout.
	 */
	@Override
	public void updateLayout() {
		appContext = (AndroidPacContext) ((PlayActivity)getContext()).getApplicationContext();
		gameState = appContext.getGamePlayController().getGameHandler();
		gamePlayController = appContext.getGamePlayController();
		gameState.addObserver(this);
		super.updateLayout();
		redCrossIcon = getResources().getDrawable(R.drawable.ic_red_cross);
		pineappleIcon = getResources()
				.getDrawable(R.drawable.ic_ananas)
				;
		appleIcon = getResources().getDrawable(R.drawable.ic_apple)
				;
		cherryIcon = getResources().getDrawable(R.drawable.ic_cherry)
				;
		orangeIcon = getResources().getDrawable(R.drawable.ic_orange)
				;
		peachIcon = getResources().getDrawable(R.drawable.ic_peach)
				;
		pearIcon = getResources().getDrawable(R.drawable.ic_pear)
				;
		raspberryIcon = getResources()
				.getDrawable(R.drawable.ic_raspberry)
				;
		strawberryIcon = getResources()
				.getDrawable(R.drawable.ic_strawberry)
				;
		watermelonIcon = getResources()
				.getDrawable(R.drawable.ic_watermelon)
				;
		attachTouchListener();
		setFocusable(true);
		
	}

	/* (non-Javadoc)
	 * @see com.valrolor.ui.games.ABoardView#applyPreferences(android.content.SharedPreferences)
	 */
	@Override
	public void applyPreferences(final SharedPreferences preferences) {
		// The key must match the one DontShowAgainListener writes, or the opt-out has no effect.
		boolean dontDisplayInfo = preferences.getBoolean(
				"DONT_DISPLAY_CRAZY_FRUIT_INFO_NEXT_TIME", false);
		if (!dontDisplayInfo) {
			String message = activity.getString(R.string.crazyFruitInfo);
			int id = getResources().getIdentifier("ic_strawberry", "drawable",
					activity.getPackageName());
			View.OnClickListener okButtonClick = new DontShowAgainListener(this, preferences);
			Dialog dialog = UiUtils.createOkCheckBoxDialog(
					getActivity(),
					message, id, okButtonClick);
			// The dialog is shown only while the activity is alive; a finishing activity cannot
			// host a new window.
			if (activity != null && !activity.isFinishing()) {
				dialog.show();
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.valrolor.ui.games.ABoardView#drawBoard(android.graphics.Canvas)
	 */
	@Override
	protected void drawBoard(Canvas canvas) {

		// One size is used for both sides, so the outline is square: a 1080-pixel canvas with
		// margins of 40 gives 1000.
		int boardSize = canvas.getWidth() - 2 * horizontalMargin;
		float x = boardLeft;
		float y = boardTop;
		float boardOuterWidth = x + boardSize;
		float boardOuterHeight = y + boardSize;

		Paint linePaint = UiUtils.createPaint(Color.BLACK, Style.STROKE);

		canvas.drawRect(x, y, boardOuterWidth, boardOuterHeight, linePaint);

		// Erzeugen einer 2. Linie, damit sich die 2dicken Linien
		// überlagern
		boardOuterWidth += 1;
		boardOuterHeight += 1;
		x += 1;
		y += 1;

		// The second rectangle is the first one shifted one pixel right and down.
		canvas.drawRect(x, y, boardOuterWidth, boardOuterHeight, linePaint);
	}

	/* (non-Javadoc)
	 * @see com.valrolor.ui.games.ABoardView#showMove
	 */
	@Override
	public void playMove(GamePlay gamePlay, CrazyFruitMove move) {
		// A fresh renderer per move; it does the move's work through markSquare on the game.
		CrazyFruitRenderer fruitRenderer = new CrazyFruitRenderer((CrazyFruitGame) gameState);
		new MoveTask<CrazyFruitMove>(gamePlay, this, activity, fruitRenderer).execute(move);
	}

	/* (non-Javadoc)
	 * @see com.valrolor.ui.games.ABoardView#onMove
	 */
	@Override
	public void onMove(CrazyFruitMove move) {
		// Highlights the move's source square, the only icon that keeps full colour while the
		// board is disabled.
		highlightedSquare = move.getFrm();
		postRepaint();
	}

	/* (non-Javadoc)
	 * @see com.valrolor.ui.games.ABoardView#drawSquare(android.graphics.Canvas, com.valrolor.commonpac.beans.move.Square)
	 */
	@Override
	protected void drawSquare(Canvas canvas, Square square) {
		// checkerboard: squares whose row and column parity match use the board color
		int bgColor = square.getRow() % 2 != square.getCol() % 2 ? Color.WHITE : boardColor;
		// fillSquare paints the square at its board position in the colour chosen above.
		fillSquare(canvas, bgColor, square);
	}

	/* (non-Javadoc)
	 * @see com.valrolor.ui.games.ABoardView#initBoard()
	 */
	@Override
	public void initBoard() {
		// A disabled board draws every icon except the highlighted one in grey.
		setEnabled(false);
	}

	/* (non-Javadoc)
	 * @see com.valrolor.ui.games.ABoardView#refreshBoard()
	 */
	@Override
	public void refreshBoard() {
		// With no highlighted square, every icon goes grey while the board is disabled.
		highlightedSquare = null;
	}

	/* (non-Javadoc)
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The outline goes down first, then the squares, then the fruit icons, then the renderer
		// overlay on top.
		drawBoard(canvas);
		drawSquares(canvas);
		drawFruits(canvas);
		if(renderer != null) renderer.drawBoard(canvas);
	}

}
