/*
 * Drives exploration through GameHarness the way a player would. Each test starts with newGame,
 * which deletes the save and pages through the intro, so the player stands in The Crypt at 1,1
 * facing South. The test then taps slots or presses back one frame at a time and checks the
 * PlayerState and DungeonMap singletons and the recorded audio calls. Those singletons and the
 * played list outlive each test, so most tests call player().load() to show what the save really
 * holds.
 */
package com.lordaro.endlessnight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Exploring: steps, walls, the minimap, the map points, chests, Burn and Unlock.
 */
public class DungeonTest extends GameHarness {
	/**
	 * Puts the player on a floor, as a map point's move does, facing a way.
	 */
	private static void stand(int floor, int x, int y, String facing) {
		// The floor is set before the position so the coordinates refer to that floor's map.
		// Turning uses real taps of the right-turn slot until the wanted facing comes up, and
		// played is cleared last so those turn sounds never reach a test's assertions.
		DungeonMap.getInstance().setFloor(floor);
		player().setPosition(x, y);
		while (!player().getFacing().equals(facing)) tap(TouchInput.turnRightSlot);
		played.clear();
	}

	@Test
	public void stepsTurnsAndWallsAreSavedAndRevealTheMinimap() {
		newGame();
		assertFalse(player().isRevealed(1, 5));
		// South adds to y, so one step from 1,1 lands on 1,2. That step reveals 1,5 on the
		// minimap, while the far 8,8 stays hidden.
		tap(TouchInput.forwardSlot);
		assertEquals(2, player().getY());
		assertTrue(player().isRevealed(1, 5));
		assertFalse(player().isRevealed(8, 8));
		tap(TouchInput.turnLeftSlot);
		assertEquals("East", player().getFacing());
		// The tile east of 1,2 is a wall, so x stays 1 and the blocked sound plays. Stepping back
		// does not move the player either.
		tap(TouchInput.forwardSlot);
		assertEquals(1, player().getX());
		assertTrue(played.contains("blocked.wav play"));
		tap(TouchInput.backSlot);
		assertEquals(1, player().getX());

		// setPosition is not saved, so load returns the player to 1,2 facing East, proving the
		// step and the turn were stored as they happened.
		player().setPosition(5, 5);
		player().load();
		assertEquals(1, player().getX());
		assertEquals(2, player().getY());
		assertEquals("East", player().getFacing());
	}

	@Test
	public void everyChestGivesItsItemOnceAlsoAfterAReload() {
		newGame();
		// The second pass runs after a reload, so a chest the save failed to mark as opened would
		// pay out again and push the coin count past 11.
		for (int pass = 0; pass < 2; pass++) {
			for (int floor = 0; floor < 3; floor++) {
				DungeonMap.getInstance().setFloor(floor);
				for (MapPoint point : DungeonMap.getInstance().getCurrentMap().points) {
					if (point instanceof RunnableMapPoint) {
						// Standing on the point and rendering one frame lets the game run it; back
						// dismisses what it opened before the next point.
						player().setPosition(point.column, point.row);
						assertTrue(MapRegistry.isPlayerAt(DungeonMap.getInstance().getCurrentMap().points));
						frame();
						back();
					}
				}
			}
			player().load();
		}
		int chests = 0;
		for (String call : played) if (call.equals("coin.wav play")) chests++;
		assertEquals(11, chests);
		// Each sum lists a base and the gains chests add, counted once. Resting shows the bases of
		// 25 health and 4 mana.
		assertEquals(25 + 15 + 30 + 120, player().getMaxHealth());
		assertEquals(4 + 5 + 5, player().getMaxMana());
		assertEquals(1 + 2 + 2, player().getDefenseBonus());
		assertEquals(1, player().getAttackBonus());
		assertEquals(1, player().getAttack());
		assertEquals(1, player().getUnlockLevel());
		assertEquals("texture/tile/grass.png", DungeonMap.getInstance().getTile(1, 1));
	}

	@Test
	public void aWayMovesToAnotherMapWithItsMusic() {
		newGame();
		// Floor 1 is The Village. Stepping south from 1,7 crosses into The Crypt at y 7, stopping
		// the old map's music and starting the new one.
		stand(1, 1, 7, "South");
		tap(TouchInput.forwardSlot);
		assertEquals("The Crypt", DungeonMap.getInstance().getCurrentMap().name);
		assertEquals(7, player().getY());
		assertTrue(played.contains("rpgcavespooky.ogg play"));
		assertTrue(played.contains("kibuabi.ogg stop"));
		// A hand-set floor is not saved, so load brings The Crypt back from the save.
		DungeonMap.getInstance().setFloor(2);
		player().load();
		assertEquals("The Crypt", DungeonMap.getInstance().getCurrentMap().name);
	}

	@Test
	public void restingRestoresVitalsAndSetsTheRestorePoint() {
		newGame();
		stand(1, 10, 2, "North");
		player().addHealth(-20);
		player().addMana(-4);
		player().addGold(9);
		// From 10,2 facing North the step lands on the rest point 10,1. There, health 25-20=5 and
		// mana 4-4=0 come back to 25 and 4.
		tap(TouchInput.forwardSlot);
		assertEquals(25, player().getHealth());
		assertEquals(4, player().getMana());

		stand(0, 1, 2, "South");
		// Dying on floor 0 and loading sends the player to the last rest point, 10,1 in The
		// Village, with gold cut from 9 to 4.
		player().markDead();
		PlayerState.save();
		player().load();
		assertEquals("The Village", DungeonMap.getInstance().getCurrentMap().name);
		assertEquals(10, player().getX());
		assertEquals(1, player().getY());
		assertEquals(4, player().getGold());
	}

	@Test
	public void aFightPointStartsItsFightUntilWon() {
		newGame();
		stand(2, 8, 4, "South");
		// On floor 2, the step from 8,4 onto 8,5 starts the Mimic fight.
		tap(TouchInput.forwardSlot);
		assertTrue(PhaseController.getInstance().isState(PhaseController.BATTLE));
		assertEquals("Mimic", Battle.getInstance().getEnemy().name);

		PhaseController.getInstance().setState(PhaseController.MESSAGE);
		// Once 8,5 is marked visited, isPlayerAt still finds the point under the player, yet the
		// phase stays MESSAGE, so the fight is not started again.
		player().markVisited(8, 5);
		assertTrue(MapRegistry.isPlayerAt(DungeonMap.getInstance().getCurrentMap().points));
		assertTrue(PhaseController.getInstance().isState(PhaseController.MESSAGE));
	}

	@Test
	public void goldIsFoundOnce() {
		newGame();
		stand(2, 4, 3, "South");
		// The step onto 4,4 pays 50 gold. After the message is closed, stepping off and back on
		// pays nothing more.
		tap(TouchInput.forwardSlot);
		assertEquals(50, player().getGold());
		frame();
		back();
		tap(TouchInput.backSlot);
		tap(TouchInput.forwardSlot);
		assertEquals(50, player().getGold());
	}

	@Test
	public void burnAndUnlockOpenTheTileAheadForGood() {
		newGame();
		// The unlock level is raised so that both spells can be cast. topRightSlot opens the
		// inventory; midRightSlot and lowerLeftSlot cast.
		player().setUnlockLevel(3);
		stand(0, 5, 3, "North");
		tap(TouchInput.topRightSlot);
		// Facing North from 5,3 there is nothing to open, so mana stays 4 and the blocked sound
		// plays.
		tap(TouchInput.midRightSlot);
		assertEquals(4, player().getMana());
		assertTrue(played.contains("blocked.wav play"));
		tap(TouchInput.turnLeftSlot);
		back();
		tap(TouchInput.turnLeftSlot);
		tap(TouchInput.topRightSlot);
		// The player now faces 4,3, west of 5,3. The cast turns its skull pile into floor for one
		// mana, 4 to 3.
		tap(TouchInput.midRightSlot);
		assertEquals("texture/tile/dungeon_ceiling.png", DungeonMap.getInstance().getTile(4, 3));
		assertEquals(3, player().getMana());
		back();

		stand(0, 8, 5, "South");
		tap(TouchInput.topRightSlot);
		// The other spell opens 8,6, south of 8,5, for one more mana, 3 to 2.
		tap(TouchInput.lowerLeftSlot);
		back();
		assertEquals(2, player().getMana());

		DungeonMap.getInstance().setFloor(1);
		// load restores the saved floor and both opened tiles with it. Only a new game brings back
		// the skull pile.
		player().load();
		assertEquals("texture/tile/dungeon_ceiling.png", DungeonMap.getInstance().getTile(4, 3));
		assertEquals("texture/tile/dungeon_ceiling.png", DungeonMap.getInstance().getTile(8, 6));
		newGame();
		assertEquals("texture/tile/skull_pile.png", DungeonMap.getInstance().getTile(4, 3));
	}

	@Test
	public void healFromTheInventoryNeedsManaAndIsSaved() {
		newGame();
		player().setUnlockLevel(1);
		player().addHealth(-20);
		tap(TouchInput.topRightSlot);
		// From 25-20=5 health, the heal adds half of the 25 maximum, 25/2=12, giving 17, for one
		// mana, 4 to 3.
		tap(TouchInput.midLeftSlot);
		assertEquals(5 + 25 / 2, player().getHealth());
		assertEquals(3, player().getMana());
		player().addMana(-3);
		// At 0 mana the heal is refused with the blocked sound, and health stays 17.
		tap(TouchInput.midLeftSlot);
		assertEquals(5 + 25 / 2, player().getHealth());
		assertTrue(played.contains("blocked.wav play"));
		back();
		assertTrue(PhaseController.getInstance().isState(PhaseController.MESSAGE));
		// The reload keeps the healed health and brings mana back as 3. This shows the heal was
		// saved but the hand-made mana change was not.
		player().load();
		assertEquals(5 + 25 / 2, player().getHealth());
		assertEquals(3, player().getMana());
	}
}
