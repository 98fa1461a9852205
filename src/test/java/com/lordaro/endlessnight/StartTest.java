package com.lordaro.endlessnight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The game's start, menu and options.
 */
public class StartTest extends GameHarness {
	@Test
	public void newGameOpensTheIntroAndEndsInTheCrypt() {
		newGame();
		assertTrue(PhaseController.getInstance().isState(PhaseController.MESSAGE));
		assertEquals("The Crypt", DungeonMap.getInstance().getCurrentMap().name);
		assertEquals(1, player().getX());
		assertEquals("South", player().getFacing());
	}
}
