/*
 * Tracks one match between a red and a black User: the game being played, its GameStatus lifecycle
 * and its GameOutcome. Construction sets status to NOT_FULL, or to FULL when both players are
 * given, and the play takes its id from the red user's id. Seat queries such as iAmOnePlayer and
 * getPlayerColor compare users with User.equals, so a seat is matched by uname. Status helpers
 * group the four states into initiated and not-started sets, which overlap on FULL.
 */
package com.valrolor.commonpac.beans;

import com.google.gson.annotations.Expose;
import com.valrolor.commonpac.ICstsCommon;
import com.valrolor.commonpac.enums.Game;
import com.valrolor.commonpac.enums.GameOutcome;
import com.valrolor.commonpac.enums.GameStatus;
import com.valrolor.commonpac.enums.PlayerColor;

import java.util.Date;

import org.apache.log4j.Logger;

public class GamePlay extends PacBean {
	protected static Logger log = Logger.getLogger(GamePlay.class.toString());

	@Expose
	private User red;

	@Expose
	private User blk;

	@Expose
	private Game game;

	@Expose
	private GameOutcome gst = GameOutcome.CONTINUE;

	@Expose
	private GameStatus status;

	private Date lastMovementDate;

	/**
	 * Requires a non-null red, because its id overwrites the fresh id PacBean generated, so a play
	 * and its creator share one ObjectId.
	 */
	public GamePlay(User red) {
		this.red = red;
		this.id = red.getId();
		this.status = GameStatus.NOT_FULL;
	}

	/**
	 * Chains through the two-argument constructor, which sets NOT_FULL, then upgrades to FULL only
	 * when both users are non-null.
	 */
	public GamePlay(User red, User blk, Game game) {
		this(red, game);
		this.blk = blk;
		if (this.red != null && this.blk != null) {
			this.status = GameStatus.FULL;
		}
	}

	public GamePlay(User user, Game game) {
		this(user);
		this.game = game;
		this.status = GameStatus.NOT_FULL;
	}

	public boolean blackOrRedIsRobot() {
		return ICstsCommon.ROBOT.equals(this.blk) || ICstsCommon.ROBOT.equals(this.red);
	}

	/**
	 * Copies both users with User.clone but shares the Game value. The id, gst and status are set
	 * afterwards because the constructor would derive the id from red and the status from which
	 * seats are filled. lastMovementDate is not copied, and cDate is a new one.
	 */
	@Override
	public GamePlay clone() {
		User redCopy = red == null ? null : red.clone();
		User blkCopy = blk != null ? blk.clone() : null;
		GamePlay copy = new GamePlay(redCopy, blkCopy, this.game);
		copy.setId(this.id);
		copy.setGst(this.gst);
		copy.setStatus(this.status);

		return copy;
	}

	@Override
	public boolean equals(Object object) {
		GamePlay gamePlay = (GamePlay)object;
		return this.id.equals(gamePlay.getId());
	}

	public User getBlk() {
		return blk;
	}

	public String getBlkFirstName() {
		return blk == null ? "" : blk.getFname();
	}

	public String getBlkUserName() {
		return blk == null ? "" : blk.getUname();
	}

	public Game getGame() {
		return game;
	}

	public Integer getGameId() {
		return game.getId();
	}

	public GameOutcome getGst() {
		return gst;
	}

	public Date getLastMovementDate() {
		return lastMovementDate;
	}

	/**
	 * Returns R when the player matches red and B when it matches black. It throws a
	 * RuntimeException carrying both the player and the play when the player holds neither seat.
	 */
	public PlayerColor getPlayerColor(User player) {
		if (this.iAmOnePlayer(player)) {
			return player.equals(this.red) ? PlayerColor.R : player.equals(this.blk) ? PlayerColor.B : null;
		}
		String msg = "Internal error. player must be  equals to red or black \n"
			+ "PLAYER: " + player + "\n"
			+ "GAMEPLAY: " + this;
		throw new RuntimeException(msg);
	}

	public User getRed() {
		return red;
	}

	public String getRedFirstName() {
		return red == null ? "" : red.getFname();
	}

	public String getRedUserName() {
		return red == null ? "" : red.getUname();
	}

	public GameStatus getStatus() {
		return status;
	}

	/**
	 * Reads only isRedWin, so every outcome where it is false yields blk; the result names a real
	 * winner only once the outcome is decided.
	 */
	public User getWinner() {
		return gst.isRedWin() ? this.red : this.blk;
	}

	/**
	 * Needs blk to be set; iAmOnePlayer is the null-safe form of this test.
	 */
	public boolean iAmBlack(User user) {
		return this.blk.equals(user);
	}

	/**
	 * Null-safe seat test in which an empty red or black seat never matches.
	 */
	public boolean iAmOnePlayer(User player) {
		return (this.red != null && this.red.equals(player)) ? true :
			blk != null ? this.blk.equals(player) : false;
	}

	public boolean iAmRed(User user) {
		return this.red.equals(user);
	}

	public boolean isFinished() {
		return GameStatus.FINISHED.equals(this.status);
	}

	public boolean isFull() {
		return GameStatus.FULL.equals(this.status);
	}

	public boolean isInitiated() {
		return this.isFull() || this.isPlaying() || this.isFinished();
	}

	public boolean isNotFull() {
		return GameStatus.NOT_FULL.equals(this.status);
	}

	public boolean isPlaying() {
		return GameStatus.PLAYING.equals(this.status);
	}

	public boolean isWon() {
		return GameStatus.FINISHED.equals(this.status);
	}

	/**
	 * FULL counts as both initiated and not started, so this and isInitiated are not opposites.
	 */
	public boolean notStarted() {
		return this.isNotFull() || this.isFull();
	}

	public boolean playsWithRobot() {
		return ICstsCommon.ROBOT.equals(this.red) || ICstsCommon.ROBOT.equals(this.blk);
	}

	public boolean redWon() {
		return this.gst.isRedWin();
	}

	public void setBlk(User blk) {
		this.blk = blk;
	}

	public void setGame(Game game) {
		this.game = game;
	}

	public void setGst(GameOutcome gst) {
		this.gst = gst;
	}

	public void setLastMovementDate(Date lastMovementDate) {
		this.lastMovementDate = lastMovementDate;
	}

	public void setRed(User red) {
		this.red = red;
	}

	public void setStatus(GameStatus status) {
		this.status = status;
	}

	@Override
	public String toString() {
		String redUserName = red == null ? "null" : red.getUname();
		String blkUserName = blk == null ? "null" : blk.getUname();
		String gameName = game == null ? "" : game.toString();
		String statusName = status == null ? "" : status.toString();
		String gstName = gst == null ? "" : gst.toString();
		return "id:" + this.id + " Red:" + redUserName + " blk:" + blkUserName +
			" status:" + statusName + " gameState:" + gstName + " game:" + gameName;
	}

}
