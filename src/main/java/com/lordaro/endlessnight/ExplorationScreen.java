/*
 * Start-up phase handler: each update switches PhaseController to the menu state, and render draws
 * nothing.
 */
package com.lordaro.endlessnight;

/**
 * The state at start, NAVIGATE: once the assets are loaded it hands over to the main menu.
 */
public final class ExplorationScreen
{
	private static ExplorationScreen instance;
	
	public static ExplorationScreen getInstance()
	{
		if (instance == null) instance = new ExplorationScreen();
		return instance;
	}
	
	public final void update()
	{
		// This runs without any condition, so the first update in this state leaves it.
		PhaseController.getInstance().setState(PhaseController.MENU);
	}
	
	/**
	 * Nothing to draw: update has already handed over by the time a frame is drawn.
	 */
	public final void render()
	{
	}
}
