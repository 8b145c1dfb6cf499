/*
 * Holds the shared robot User and twelve reflected generic types, one for each pair of message
 * kind (win, move, drawn) and game (Connect4, checkers, tic-tac-toe, crazy fruit). Each Type keeps
 * its type argument, so a Gson call given, say, WIN_MSG_CHECKER_TYPE fills the move fields as
 * CheckerMove objects. PacType looks these types up by Game.
 */
package com.valrolor.commonpac;

import com.google.gson.reflect.TypeToken;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.beans.move.CheckerMove;
import com.valrolor.commonpac.beans.move.Connect4Move;
import com.valrolor.commonpac.beans.move.CrazyFruitMove;
import com.valrolor.commonpac.beans.move.TicTacToeMove;
import com.valrolor.commonpac.messages.game.DrawnMessage;
import com.valrolor.commonpac.messages.game.MoveMessage;
import com.valrolor.commonpac.messages.game.WinMessage;

import java.lang.reflect.Type;

import org.bson.types.ObjectId;

public class ICstsCommon {
		// the id of the robot user
		public static final String ROBOT_ID = "53340756300479404d7ff045";
		// create a robot that stands for the Robot user
		public static final User ROBOT = new User(new ObjectId(ROBOT_ID), "Robot", "Robot", "Robot");

		/**
		 * Each trailing {} declares an anonymous TypeToken subclass, and getType() reads the type
		 * argument from that subclass. A plain class literal would lose that argument to erasure,
		 * and Gson would then build untyped maps for the move.
		 */
		public static final Type WIN_MSG_CONNECT4_TYPE = new TypeToken<WinMessage<Connect4Move>>() {
		}.getType();
		public static final Type WIN_MSG_CHECKER_TYPE = new TypeToken<WinMessage<CheckerMove>>() {
		}.getType();
		public static final Type WIN_MSG_TICTACTOE_TYPE = new TypeToken<WinMessage<TicTacToeMove>>() {
		}.getType();
		public static final Type WIN_MSG_CRAZYFRUIT_TYPE = new TypeToken<WinMessage<CrazyFruitMove>>() {
		}.getType();

		/**
		 * Same pattern for move messages; PacType returns these for MoveMessage.class.
		 */
		public static final Type MOVE_MSG_CONNECT4_TYPE = new TypeToken<MoveMessage<Connect4Move>>() {
		}.getType();
		public static final Type MOVE_MSG_CHECKER_TYPE = new TypeToken<MoveMessage<CheckerMove>>() {
		}.getType();
		public static final Type MOVE_MSG_TICTACTOE_TYPE = new TypeToken<MoveMessage<TicTacToeMove>>() {
		}.getType();
		public static final Type MOVE_MSG_CRAZYFRUIT_TYPE = new TypeToken<MoveMessage<CrazyFruitMove>>() {
		}.getType();

		/**
		 * Drawn-message types, which PacType returns for DrawnMessage.class.
		 */
		public static final Type DRAWN_MSG_CONNECT4_TYPE = new TypeToken<DrawnMessage<Connect4Move>>() {
		}.getType();
		public static final Type DRAWN_MSG_CHECKER_TYPE = new TypeToken<DrawnMessage<CheckerMove>>() {
		}.getType();
		public static final Type DRAWN_MSG_TICTACTOE_TYPE = new TypeToken<DrawnMessage<TicTacToeMove>>() {
		}.getType();
		public static final Type DRAWN_MSG_CRAZYFRUIT_TYPE = new TypeToken<DrawnMessage<CrazyFruitMove>>() {
		}.getType();
}
