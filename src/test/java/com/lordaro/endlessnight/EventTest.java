/*
 * Checks the ChoiceScreen events by touch: the intro a new game pages through, and the village
 * shops, whose buys must take the gold, raise a stat, play the coin sound and save. Events are
 * reached through the game, by a new game or a shop door, or opened directly with
 * ChoiceScreen.open and an event number. picture and message read back what the screen shows;
 * message uses reflection because the field is private.
 */
package com.lordaro.endlessnight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;

import java.lang.reflect.Field;

import org.junit.Test;

/**
 * The events: the new game's intro, paged through, and the village shops.
 */
public class EventTest extends GameHarness {
	private static String picture() {
		return ChoiceScreen.getInstance().getEvent().subtitle;
	}

	private static String message() throws Exception {
		// getDeclaredField throws NoSuchFieldException if the field is renamed, so the test fails
		// instead of reading nothing.
		Field field = ChoiceScreen.class.getDeclaredField("message");
		field.setAccessible(true);
		return (String) field.get(ChoiceScreen.getInstance());
	}

	@Test
	public void startPagesThroughTheIntroIntoTheCrypt() {
		Gdx.files.local("game").delete();
		PhaseController.getInstance().setState(PhaseController.MENU);
		// With the save deleted, Start on the menu's first page skips the overwrite question and
		// opens the intro.
		MenuScreen.getInstance().selected = 0;
		menu("Start");
		for (int page = 1; page <= 7; page++) {
			assertTrue(state(PhaseController.SCREEN));
			assertEquals("texture/intro/intro" + page + ".png", picture());
			// The third item is the only way on: it reads Next on pages 1 to 6 and Begin on page
			// 7, which leads into the first map.
			assertEquals(page < 7 ? "Next" : "Begin", ChoiceScreen.getInstance().getEvent().items[2].name);
			tap(TouchInput.sideBottomSlot);
		}
		assertTrue(state(PhaseController.MESSAGE));
		assertEquals(MapRegistry.getInstance().getMaps().get(0), DungeonMap.getInstance().getCurrentMap());
		assertEquals(1, player().getX());
		assertEquals("South", player().getFacing());
	}

	@Test
	public void buyingAnArmourAWeaponAndASpellTakesTheGoldAndSaves() throws Exception {
		newGame();
		// 2750 is what the three buys take in total, so ending at exactly 0 gold shows nothing
		// more was charged.
		player().addGold(50 + 200 + 2500);
		// through the Tailor's door at 2,1 in the village, stepping back north from 2,2
		DungeonMap.getInstance().setFloor(1);
		player().setPosition(2, 2);
		// Still facing South from the new game, back moves north from 2,2 onto the door at 2,1.
		tap(TouchInput.backSlot);
		assertEquals("Tailor", ChoiceScreen.getInstance().getEvent().title);
		// The side slots pick a shop's first, second and third ware; the cloak shows up as level
		// 2.
		tap(TouchInput.sideTopSlot);
		assertEquals(2, player().getLevel());
		assertEquals("Bought Travel Cloak", message());
		ChoiceScreen.getInstance().open(2);
		tap(TouchInput.sideMidSlot);
		assertEquals(3, player().getAttack());
		assertEquals("Bought Bronze Mace", message());
		ChoiceScreen.getInstance().open(3);
		tap(TouchInput.sideBottomSlot);
		assertEquals(4, player().getUnlockLevel());
		assertEquals("Bought Light", message());
		assertEquals(0, player().getGold());
		assertTrue(played.contains("coin.wav play"));
		// saved() parses the file, so these checks prove the buys were written to disk and not
		// only held in memory.
		PlayerState saved = saved();
		assertEquals(2, saved.getLevel());
		assertEquals(3, saved.getAttack());
		assertEquals(4, saved.getUnlockLevel());
		assertEquals(0, saved.getGold());
	}

	@Test
	public void tooLittleGoldOrAWareOwnedBuysNothing() throws Exception {
		newGame();
		// 49 gold is too little for event 1's first ware.
		player().addGold(49);
		ChoiceScreen.getInstance().open(1);
		tap(TouchInput.sideTopSlot);
		assertEquals("Not enough gold", message());
		player().addGold(50000);
		// With attack set to 6, event 5's first two wares count as owned. The message is cleared
		// between taps so the second check sees a fresh answer.
		player().setAttack(6);
		ChoiceScreen.getInstance().open(5);
		tap(TouchInput.sideMidSlot);
		assertEquals("Already owned", message());
		ChoiceScreen.getInstance().setMessage("");
		tap(TouchInput.sideTopSlot);
		assertEquals("Already owned", message());
		// the Great Sword costs more than the Battle Axe before it
		tap(TouchInput.sideBottomSlot);
		assertEquals("Not enough gold", message());
		assertEquals(1, player().getLevel());
		assertEquals(6, player().getAttack());
		assertEquals(50049, player().getGold());
		assertFalse(played.contains("coin.wav play"));
		// No buy succeeded and newGame writes nothing, so the deleted save file is still absent.
		assertFalse(Gdx.files.local("game").exists());
	}

	@Test
	public void aLabelSlotDoesNothing() throws Exception {
		newGame();
		player().addGold(100000);
		ChoiceScreen.getInstance().open(6);
		// Cleared after opening, so only sounds caused by the tap itself would show.
		played.clear();
		tap(TouchInput.sideBottomSlot);
		assertTrue(state(PhaseController.SCREEN));
		assertEquals("", message());
		assertEquals(100000, player().getGold());
		assertTrue(played.isEmpty());
	}

	@Test
	public void backClosesAndTheIntroStartsAgainAtItsFirstPage() {
		newGame();
		ChoiceScreen.getInstance().open(0);
		// One tap moves to page 2. Back leaves the event, and reopening starts at page 1, so the
		// page is not kept between openings.
		tap(TouchInput.sideBottomSlot);
		assertEquals("texture/intro/intro2.png", picture());
		back();
		assertTrue(state(PhaseController.MESSAGE));
		ChoiceScreen.getInstance().open(0);
		assertEquals("texture/intro/intro1.png", picture());
	}
}
