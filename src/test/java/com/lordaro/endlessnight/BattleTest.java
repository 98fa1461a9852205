/*
 * Runs fights through GameHarness's real input and frame loop, reading results from the played
 * sound log and from live and saved PlayerState. Helpers start an encounter, take one tapped turn,
 * or repeat attacks until a given sound. Each test begins with newGame and then checks gold, life,
 * mana, position, phase state or the bone shield after the fight.
 */
package com.lordaro.endlessnight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.Collections;

import org.junit.Test;

/**
 * The battle: a fight run frame by frame through Battle.update to victory, defeat or flight, and
 * the rules of the moves.
 */
public class BattleTest extends GameHarness {
	/**
	 * The 6-life tendrils, which any Burn fells, and the 30-life mimic, whose blows reach 16.
	 */
	static final String TENDRILS = "texture/enemy/shadow_tendrils.png", MIMIC = "texture/enemy/mimic.png";

	/**
	 * Starts a fight as the game does and lets the enemy arrive.
	 */
	static void fight(String enemy, String key) {
		Battle.getInstance().startEncounter(enemy, key);
		frames(16);
	}

	/**
	 * A tap on a battle button, then the player's move and the enemy's turn run out.
	 */
	static void turn(Vector2 slot) {
		tap(slot);
		frames(62);
	}

	/**
	 * Attacks turn by turn until the fight ends with the sound: coin.wav wins, defeat.wav loses.
	 */
	static void attackUntil(String sound) {
		played.clear();
		// Capped at 40 turns, so a fight that never ends fails with the played sounds as its
		// message and does not hang.
		for (int i = 0; i < 40 && !played.contains(sound); i++) turn(TouchInput.upperLeftSlot);
		assertTrue(played.toString(), played.contains(sound));
	}

	/**
	 * The player's move is still to choose: an attack is taken at once.
	 */
	static void assertChoosing() {
		played.clear();
		tap(TouchInput.upperLeftSlot);
		// Any of the three attack outcomes proves that the tap was taken as the player's move.
		assertTrue(played.toString(), played.contains("attack.wav play") || played.contains("miss.wav play")
				|| played.contains("critical.wav play"));
	}

	@Test
	public void wanderingFightIsWonSavedAndClosed() {
		newGame();
		fight(TENDRILS, "");
		attackUntil("coin.wav play");
		int gold = player().getGold();
		// The tendrils pay 1 or 2 gold, and the save already holds the win before the result
		// screen is closed.
		assertTrue(gold >= 1 && gold <= 2);
		assertEquals(gold, saved().getGold());
		assertTrue(state(PhaseController.BATTLE));
		tap(TouchInput.topRightSlot);
		assertTrue(state(PhaseController.MESSAGE));
	}

	@Test
	public void defeatIsSavedAndRevivedAtTheRestorePointForHalfTheGold() {
		newGame();
		player().addGold(7);
		DungeonMap.getInstance().setFloor(2);
		player().setPosition(4, 5);
		// Life 25 and mana 4 drop to 1 and 1, so the mimic wins quickly.
		player().addHealth(-24);
		player().addMana(-3);
		fight(MIMIC, "");
		attackUntil("defeat.wav play");
		assertTrue(saved().getHealth() <= 0);
		tap(TouchInput.topRightSlot);
		assertTrue(state(PhaseController.MESSAGE));
		// Half of 7 gold, rounded down, is 3; life and mana come back full at the crypt's 1,1.
		assertEquals(3, player().getGold());
		assertEquals(25, player().getHealth());
		assertEquals(4, player().getMana());
		assertEquals(1, player().getX());
		assertEquals(1, player().getY());
		assertEquals("The Crypt", DungeonMap.getInstance().getCurrentMap().name);
		// the revival was saved, so loading again takes no second penalty
		player().load();
		assertEquals(3, player().getGold());
	}

	@Test
	public void runningEndsAWanderingFightInTheDungeon() {
		newGame();
		fight(TENDRILS, "");
		for (int i = 0; i < 20 && state(PhaseController.BATTLE); i++) turn(TouchInput.upperRightSlot);
		assertTrue(state(PhaseController.MESSAGE));
		assertEquals(0, player().getGold());
	}

	@Test
	public void mapBoundFightCannotBeFledAndIsMarkedWhenWon() {
		newGame();
		// Weapon 8 and 100 extra life let the player outlast the mimic.
		player().setAttack(8);
		player().addHealth(100);
		DungeonMap.getInstance().setFloor(2);
		player().setPosition(8, 5);
		// Standing on the floor's StringMapPoint starts the bound fight, and one frame lets it
		// take effect.
		assertTrue(MapRegistry.isPlayerAt(DungeonMap.getInstance().getCurrentMap().points));
		frame();
		played.clear();
		// Running is refused with the blocked sound, and the turn stays with the player.
		tap(TouchInput.upperRightSlot);
		assertTrue(played.contains("blocked.wav play"));
		assertChoosing();
		frames(62);
		attackUntil("coin.wav play");
		assertTrue(player().isVisited("map2x8y5"));
		tap(TouchInput.topRightSlot);
		// the chest is now only a message
		MapRegistry.isPlayerAt(DungeonMap.getInstance().getCurrentMap().points);
		assertTrue(state(PhaseController.MESSAGE));
	}

	@Test
	public void noManaBlocksHealAndBurnAndKeepsTheTurn() {
		newGame();
		player().setUnlockLevel(2);
		player().addMana(-4);
		// 25 life and 4 mana become 15 and 0, and both blocked taps must leave them that way.
		player().addHealth(-10);
		fight(TENDRILS, "");
		played.clear();
		tap(TouchInput.midLeftSlot);
		tap(TouchInput.midRightSlot);
		assertEquals(2, Collections.frequency(played, "blocked.wav play"));
		assertEquals(15, player().getHealth());
		assertEquals(0, player().getMana());
		assertChoosing();
	}

	@Test
	public void healStopsAtTheMaximum() {
		newGame();
		player().setUnlockLevel(1);
		player().addHealth(-1);
		fight(TENDRILS, "");
		tap(TouchInput.midLeftSlot);
		// 24 of 25 heals min(12, 1) = 1, and the heal still spends one of the 4 mana.
		assertEquals(25, player().getHealth());
		assertEquals(3, player().getMana());
	}

	@Test
	public void boneShieldTakesTheNextBlowAndEndsWithTheFight() {
		newGame();
		player().setUnlockLevel(2);
		fight(TENDRILS, "");
		// Called directly, without waiting for the enemy to choose it.
		BattleActions.getInstance().enemyTurn(4);
		assertTrue(BattleActions.getInstance().hasBoneShield());
		// Burn never misses and its 8 to 16 fells the 6-life tendrils, but the shield takes it
		played.clear();
		turn(TouchInput.midRightSlot);
		assertFalse(BattleActions.getInstance().hasBoneShield());
		assertFalse(played.contains("coin.wav play"));
		turn(TouchInput.midRightSlot);
		assertTrue(played.contains("coin.wav play"));
		BattleActions.getInstance().enemyTurn(4);
		// A new encounter must clear the shield that was raised after the last fight ended.
		fight(TENDRILS, "");
		assertFalse(BattleActions.getInstance().hasBoneShield());
	}

	/**
	 * The life the mimic's plain attack takes, with the same roll each time.
	 */
	static int blowTaken() {
		// Reseeding makes every call draw the same damage and miss rolls, so only defense changes
		// the result.
		MathUtils.random.setSeed(3);
		int health = player().getHealth();
		BattleActions.getInstance().enemyTurn(0);
		return health - player().getHealth();
	}

	@Test
	public void armourAndDiamondLowerTheEnemyAttack() {
		newGame();
		fight(MIMIC, "");
		player().setLevel(0);
		int bare = blowTaken();
		// At least 10 shows that the seeded roll landed, and it leaves room for the 6 of armour 3
		// and the later 8 with the bonus.
		assertTrue(bare >= 10);
		player().setLevel(3);
		assertEquals(bare - 6, blowTaken());
		player().addDefenseBonus(2);
		assertEquals(bare - 8, blowTaken());
		// 14 armour and 2 bonus stop even a 16: blocked, never a heal
		player().setLevel(7);
		assertEquals(0, blowTaken());
	}

	@Test
	public void rubyRaisesTheAttackBounds() {
		newGame();
		// bare fists' 1 to 4 become 6 to 9, so any blow that lands fells the 6-life tendrils
		player().addAttackBonus(5);
		for (int i = 0; i < 10; i++) {
			fight(TENDRILS, "");
			played.clear();
			tap(TouchInput.upperLeftSlot);
			boolean missed = played.contains("miss.wav play");
			frames(31);
			assertTrue(missed || played.contains("coin.wav play"));
		}
	}

	@Test
	public void unlockWorksOnlyOnTheMimic() {
		newGame();
		player().setUnlockLevel(3);
		player().setAttack(8);
		fight(TENDRILS, "");
		played.clear();
		tap(TouchInput.lowerLeftSlot);
		// Unlock is refused against the tendrils with no mana spent, and the move is still to
		// choose.
		assertTrue(played.contains("blocked.wav play"));
		assertEquals(4, player().getMana());
		assertChoosing();
		// 9 to 20, plus twice 20, fells the 30-life mimic at once
		fight(MIMIC, "");
		played.clear();
		tap(TouchInput.lowerLeftSlot);
		// Against the mimic it costs one mana.
		assertEquals(3, player().getMana());
		frames(31);
		assertTrue(played.contains("coin.wav play"));
	}
}
