/*
 * Checks the shared enums: level bounds by points and by score, that each code or value leads back
 * to a single member, and how chess abandon and agreed-draw outcomes count.
 */
package com.valrolor.commonpac.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class PlayerLevelTest {

	@Test
	public void levelBoundsAreInclusive() {
		assertEquals(PlayerLevel.BEGINNER, PlayerLevel.getLevel(0));
		// 499 and 500 sit on either side of the BEGINNER/CASUAL bound.
		assertEquals(PlayerLevel.BEGINNER, PlayerLevel.getLevel(499));
		assertEquals(PlayerLevel.CASUAL, PlayerLevel.getLevel(500));
		assertEquals(PlayerLevel.LEGEND, PlayerLevel.getLevelFromScore(1000000));
		// getLevelFromScore gives LEGEND up to 1000000 and null just above it.
		assertNull(PlayerLevel.getLevelFromScore(1000001));
	}

	@Test
	public void eachCodeReadsBackItsOwnMember() {
		for (Religion religion : Religion.values()) {
			assertEquals(religion, Religion.getFromCode(religion.getCode()));
		}
		for (StudyLevel level : StudyLevel.values()) {
			assertEquals(level, StudyLevel.getFromCode(level.getCode()));
		}
		Map<String, ChessCell> pieces = new HashMap<>();
		for (ChessCell piece : ChessCell.values()) {
			// put returns the value already held for a key, so null on every put proves no two
			// chess pieces share a value.
			assertNull(pieces.put(piece.getVal(), piece));
		}
	}

	@Test
	public void aChessGameAbandonedOrDrawnByAgreementHasAWinnerOrIsDrawn() {
		// A white abandon counts as a black win and not as a red one.
		assertTrue(GameOutcome.WHITE_ABANDON.isBlackWin());
		assertFalse(GameOutcome.WHITE_ABANDON.isRedWin());
		assertTrue(GameOutcome.BLACK_ABANDON.isRedWin());
		assertTrue(GameOutcome.DRAW_AGREE.isDrawn());
	}
}
