/*
 * Sends messages through the shared serializer and back to check what survives: a connect-four
 * move's ids and squares, a start-game's players and hints, and a chat room's chatters. It also
 * checks the text of a checker move and the scores on a new user. Each round trip reads the inner
 * message back by its class.
 */
package com.valrolor.commonpac.messages;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.bson.types.ObjectId;
import org.junit.Test;

import com.valrolor.commonpac.ISerializer;
import com.valrolor.commonpac.SerializerFactory;
import com.valrolor.commonpac.beans.ChatRoom;
import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.Score;
import com.valrolor.commonpac.beans.User;
import com.valrolor.commonpac.beans.move.CheckerMove;
import com.valrolor.commonpac.beans.move.Connect4Move;
import com.valrolor.commonpac.beans.move.Square;
import com.valrolor.commonpac.enums.Command;
import com.valrolor.commonpac.enums.Connect4Cell;
import com.valrolor.commonpac.enums.Game;
import com.valrolor.commonpac.messages.game.MoveMessage;
import com.valrolor.commonpac.messages.chat.WhoMessage;
import com.valrolor.commonpac.messages.game.StartGameMessage;

public class EnvelopeTest {

	private final ISerializer serializer = SerializerFactory.buildSerializer();
	private final User alice = new User(new ObjectId(), "alice");
	private final User bob = new User(new ObjectId(), "bob");

	/**
	 * Serializes the envelope to text and parses it back as an Envelope, the path a message takes
	 * between client and server, without a socket.
	 */
	private Envelope overTheWire(Envelope sent) {
		return serializer.deserialize(serializer.serialize(sent), Envelope.class);
	}

	@Test
	public void aMoveKeepsItsIdsAndSquaresThroughTheWire() {
		ObjectId plyId = alice.getId();
		Connect4Move move = new Connect4Move(new Square(6, 3), new Square(5, 3), Connect4Cell.R);

		Envelope received = overTheWire(new Envelope(alice, Command.MOVE, Game.CONNECT4, new MoveMessage<>(plyId, move)));

		assertEquals(Command.MOVE, received.getCmd());
		assertEquals(alice.getId(), received.getUsr().getId());
		MoveMessage<?> message = (MoveMessage<?>) received.getMessage(MoveMessage.class);
		assertEquals(plyId, message.getPlyId());
		// The move comes back as a Connect4Move, so its concrete type survives serialization.
		Connect4Move back = (Connect4Move) message.getMov();
		assertEquals(move.getFrm(), back.getFrm());
		assertEquals(move.getTo(), back.getTo());
		assertEquals(Connect4Cell.R, back.getCell());
	}

	@Test
	public void aCheckerMoveWithoutItsPieceReadsAsText() {
		// A move built from coordinates alone has no piece colour, and that prints as null.
		assertEquals("(2,3) --> (3,4) color:null", new CheckerMove(2, 3, 3, 4).toString());
	}

	@Test
	public void aStartGameKeepsItsPlayersAndHints() {
		GamePlay play = new GamePlay(alice, bob, Game.CRAZY_FRUIT);
		StartGameMessage start = new StartGameMessage(play);
		// The hint list must come back in the same order.
		start.setInfo(Arrays.asList(4, 0, 8, 1));

		StartGameMessage back = (StartGameMessage) overTheWire(new Envelope(alice, Command.START_GAME, start))
				.getMessage(StartGameMessage.class);

		assertEquals(alice.getId(), back.getPly().getId());
		assertEquals(bob.getId(), back.getPly().getBlk().getId());
		assertEquals("bob", back.getPly().getBlkUserName());
		assertEquals(Arrays.asList(4, 0, 8, 1), back.getInfo());
	}

	@Test
	public void aChatterIsTakenOffTheRoomThatCameThroughTheWire() {
		ChatRoom room = new ChatRoom(new ObjectId(), "lounge");
		room.addChatter(alice);
		room.addChatter(bob);

		// The envelope carries no user; the original bob object is then removed from the
		// deserialized room, so the removal has to match a chatter that is a different instance.
		ChatRoom back = ((WhoMessage) overTheWire(new Envelope(null, Command.WHO, new WhoMessage(bob.getId(), room)))
				.getMessage(WhoMessage.class)).getRoom();
		back.removeChatter(bob);

		assertEquals(Arrays.asList(alice), new ArrayList<>(back.getChatters()));
	}

	@Test
	public void aUserMadeAsTheLoginMakesItKeepsTheScoresAddedToIt() {
		// The two-argument constructor, the one login uses, leaves a score list that addScore can
		// append to.
		User user = new User("carol", "secret");
		user.addScore(new Score(Game.CHECKERS));
		assertEquals(Game.CHECKERS, user.getScores().get(0).getGame());
	}
}
