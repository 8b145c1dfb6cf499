package com.valrolor.commonpac.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PlayerLevelTest {

	@Test
	public void levelBoundsAreInclusive() {
		assertEquals(PlayerLevel.BEGINNER, PlayerLevel.getLevel(0));
		assertEquals(PlayerLevel.BEGINNER, PlayerLevel.getLevel(499));
		assertEquals(PlayerLevel.CASUAL, PlayerLevel.getLevel(500));
		assertEquals(PlayerLevel.LEGEND, PlayerLevel.getLevelFromScore(1000000));
		assertNull(PlayerLevel.getLevelFromScore(1000001));
	}
}
