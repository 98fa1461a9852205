/*
 * Checks the way into the game: the hand-over from the start to the menu, Start and Continue with
 * and without a save, and the options, which switch the music at once and are written to the
 * config file. All tests share the running game, so the last test puts the config back.
 */
package com.lordaro.endlessnight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;

import org.junit.Test;

/**
 * The game's start, the main menu and the options.
 */
public class StartTest extends GameHarness {
	@Test
	public void theStartHandsOverToTheMainMenu() {
		// NAVIGATE is set by hand, and a single frame is enough for it to pass to MENU.
		PhaseController.getInstance().setState(PhaseController.NAVIGATE);
		frame();
		assertTrue(PhaseController.getInstance().isState(PhaseController.MENU));
	}

	@Test
	public void theMenuConfirmsANewGameOverASaveAndContinuesIt() {
		newGame();
		assertEquals("The Crypt", DungeonMap.getInstance().getCurrentMap().name);
		tap(TouchInput.forwardSlot);
		back();
		assertTrue(PhaseController.getInstance().isState(PhaseController.MENU));

		// With a save present, Start opens page 2 to confirm. Back returns to the first page,
		// where Continue loads the save at y 2.
		menu("Start");
		assertEquals(2, MenuScreen.getInstance().selected);
		menu("Back");
		menu("Continue");
		assertTrue(PhaseController.getInstance().isState(PhaseController.MESSAGE));
		assertEquals(2, player().getY());

		back();
		menu("Start");
		// On the confirm page, Continue starts the new game, so the intro opens and the player is
		// back at y 1.
		menu("Continue");
		assertTrue(PhaseController.getInstance().isState(PhaseController.SCREEN));
		assertEquals(1, player().getY());
	}

	@Test
	public void optionsSwitchTheMusicAndAreSavedForTheNextStart() {
		newGame();
		back();
		menu("Options");
		menu("Arrows center");
		// Each button shows the current setting. Tapping Music on turns the music off and stops
		// the crypt tune; Music off turns it back on.
		menu("Music on");
		assertTrue(played.contains("rpgcavespooky.ogg stop"));
		played.clear();
		menu("Music off");
		assertTrue(played.contains("rpgcavespooky.ogg play"));
		menu("Sounds on");
		menu("Overlay on");
		menu("Back");
		assertEquals(0, MenuScreen.getInstance().selected);

		// Reloading from the config file shows the choices were written: arrow mode 1, music on
		// after two switches, sound and overlay off.
		Settings.getInstance().load();
		assertEquals(1, Settings.getInstance().getArrowMode());
		assertTrue(Settings.getInstance().getMusicEnabled());
		assertFalse(Settings.getInstance().getSoundEnabled());
		assertFalse(Settings.getInstance().getOverlayEnabled());

		// Puts the settings and the menu labels back for the tests that follow in this JVM.
		Gdx.files.local("config").delete();
		Settings.getInstance().load();
		Settings.getInstance().cycleArrowMode();
		Settings.getInstance().cycleArrowMode();
		MenuScreen.getInstance().initButtons();
	}
}
