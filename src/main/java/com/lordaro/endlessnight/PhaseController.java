/*
 * Holds the current game phase and passes each frame's update and render to the screen for that
 * phase. Other screens switch phases through setState, and the state starts at NAVIGATE, the int
 * default of 0. Inventory input is handled here: top-right, back or Escape returns to MESSAGE, and
 * three slots cast Heal, Burn or Unlock. Burn and Unlock share one pattern: check the unlock level
 * and mana, look one tile ahead in the facing direction, replace a matching tile with dungeon
 * ceiling, mark it visited, spend one mana and save.
 */
package com.lordaro.endlessnight;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

public final class PhaseController
{
	public static final int NAVIGATE = 0;
	public static final int MENU = 1;
	public static final int SCREEN = 2;
	public static final int MESSAGE = 3;
	public static final int BATTLE = 4;
	public static final int INVENTORY = 5;
	private static PhaseController instance;
	/**
	 * A value matching no case makes both update and render do nothing.
	 */
	private int state;
	
	public static PhaseController getInstance()
	{
		if (instance == null) instance = new PhaseController();
		return instance;
	}
	
	public final boolean isState(int checkedState)
	{
		return this.state == checkedState;
	}
	
	public final void update()
	{
		switch (this.state)
		{
			case NAVIGATE:
				ExplorationScreen.getInstance().update();
				break;
			case MENU:
				MenuScreen.getInstance().update();
				break;
			case SCREEN:
				ChoiceScreen.getInstance().handleInput();
				break;
			case MESSAGE:
				MessagePanel.getInstance().update();
				break;
			case BATTLE:
				Battle.getInstance().update();
				break;
			case INVENTORY:
				// Any exit input takes precedence over the spell slots, and each check
				// short-circuits the next, so isBackPressed is not polled when top-right was
				// touched.
				if (!TouchInput.getInstance().isButtonTouched(TouchInput.topRightSlot) && !TouchInput.getInstance().isBackPressed() &&!Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE))
				{
					if (TouchInput.getInstance().isButtonTouched(TouchInput.midLeftSlot))
					{
						// Heal needs unlock level 1; its effect and messages come from castHeal.
						if (PlayerState.getInstance().getUnlockLevel() > 0)
						{
							BattleActions.getInstance().castHeal();
						}
					}
					else if (TouchInput.getInstance().isButtonTouched(TouchInput.midRightSlot))
					{
						// Burn needs unlock level 2 and Unlock needs level 3; below that the touch
						// is ignored silently.
						if (PlayerState.getInstance().getUnlockLevel() >= 2)
						{
							// Only mana of exactly 0 is refused.
							if (PlayerState.getInstance().getMana() == 0)
							{
								InventoryScreen.getInstance().setMessages("", "(No mana)");
								SoundPlayer.getInstance().playSound("sound/blocked.wav");
							}
							else
							{
								boolean done = false;
								int x = PlayerState.getInstance().getX();
								int y = PlayerState.getInstance().getY();
								// North decreases y and South increases it, while West decreases x
								// and East increases it. A facing other than these four leaves
								// done false.
								if (PlayerState.getInstance().getFacing().equals("North"))
								{
									y--;
									// Only a skull pile can be burned; for example, facing East
									// from (3, 4) checks (4, 4).
									if (DungeonMap.getInstance().getTile(x, y).equals("texture/tile/skull_pile.png"))
									{
										done = true;
										DungeonMap.getInstance().setTile(x, y, "texture/tile/dungeon_ceiling.png");
										PlayerState.getInstance().markVisited(x, y);
									}
								}
								else if (PlayerState.getInstance().getFacing().equals("South"))
								{
									y++;
									if (DungeonMap.getInstance().getTile(x, y).equals("texture/tile/skull_pile.png"))
									{
										done = true;
										DungeonMap.getInstance().setTile(x, y, "texture/tile/dungeon_ceiling.png");
										PlayerState.getInstance().markVisited(x, y);
									}
								}
								else if (PlayerState.getInstance().getFacing().equals("West"))
								{
									x--;
									if (DungeonMap.getInstance().getTile(x, y).equals("texture/tile/skull_pile.png"))
									{
										done = true;
										DungeonMap.getInstance().setTile(x, y, "texture/tile/dungeon_ceiling.png");
										PlayerState.getInstance().markVisited(x, y);
									}
								}
								else if (PlayerState.getInstance().getFacing().equals("East"))
								{
									x++;
									if (DungeonMap.getInstance().getTile(x, y).equals("texture/tile/skull_pile.png"))
									{
										done = true;
										DungeonMap.getInstance().setTile(x, y, "texture/tile/dungeon_ceiling.png");
										PlayerState.getInstance().markVisited(x, y);
									}
								}
								if (done)
								{
									InventoryScreen.getInstance().setMessages("Burn!", "Cleared Path!");
									PlayerState.getInstance().addMana(-1);
									// Saving happens after both the tile change and the mana cost.
									PlayerState.save();
									SoundPlayer.getInstance().playSound("sound/fire.wav");
								}
								else
								{
									InventoryScreen.getInstance().setMessages("", "(Invalid Target)");
									SoundPlayer.getInstance().playSound("sound/blocked.wav");
								}
							}
						}
					}
					else if (TouchInput.getInstance().isButtonTouched(TouchInput.lowerLeftSlot))
					{
						if (PlayerState.getInstance().getUnlockLevel() >= 3)
						{
							if (PlayerState.getInstance().getMana() == 0)
							{
								InventoryScreen.getInstance().setMessages("", "(No mana)");
								SoundPlayer.getInstance().playSound("sound/blocked.wav");
							}
							else
							{
								boolean done = false;
								int x = PlayerState.getInstance().getX();
								int y = PlayerState.getInstance().getY();
								if (PlayerState.getInstance().getFacing().equals("North"))
								{
									y--;
									// Only a locked door can be opened, with the same direction
									// rules as Burn.
									if (DungeonMap.getInstance().getTile(x, y).equals("texture/tile/locked_door.png"))
									{
										done = true;
										DungeonMap.getInstance().setTile(x, y, "texture/tile/dungeon_ceiling.png");
										PlayerState.getInstance().markVisited(x, y);
									}
								}
								else if (PlayerState.getInstance().getFacing().equals("South"))
								{
									y++;
									if (DungeonMap.getInstance().getTile(x, y).equals("texture/tile/locked_door.png"))
									{
										done = true;
										DungeonMap.getInstance().setTile(x, y, "texture/tile/dungeon_ceiling.png");
										PlayerState.getInstance().markVisited(x, y);
									}
								}
								else if (PlayerState.getInstance().getFacing().equals("West"))
								{
									x--;
									if (DungeonMap.getInstance().getTile(x, y).equals("texture/tile/locked_door.png"))
									{
										done = true;
										DungeonMap.getInstance().setTile(x, y, "texture/tile/dungeon_ceiling.png");
										PlayerState.getInstance().markVisited(x, y);
									}
								}
								else if (PlayerState.getInstance().getFacing().equals("East"))
								{
									x++;
									if (DungeonMap.getInstance().getTile(x, y).equals("texture/tile/locked_door.png"))
									{
										done = true;
										DungeonMap.getInstance().setTile(x, y, "texture/tile/dungeon_ceiling.png");
										PlayerState.getInstance().markVisited(x, y);
									}
								}
								if (done)
								{
									InventoryScreen.getInstance().setMessages("Unlock!", "Door Opened!");
									PlayerState.getInstance().addMana(-1);
									PlayerState.save();
									SoundPlayer.getInstance().playSound("sound/unlock.wav");
								}
								else
								{
									InventoryScreen.getInstance().setMessages("", "(Invalid Target)");
									SoundPlayer.getInstance().playSound("sound/blocked.wav");
								}
							}
						}
					}
				}
				else
				{
					// setMessage("") also clears any pending item, so MessagePanel opens in its
					// plain walking view.
					MessagePanel.getInstance().setMessage("");
					// Assigned directly; this is the same as setState(MESSAGE).
					this.state = MESSAGE;
					SoundPlayer.getInstance().playSound("sound/click.wav");
				}
				break;
		}
	}
	
	public final void setState(int newState)
	{
		this.state = newState;
	}
	
	public final void render()
	{
		// Render switches on the same field, so a phase set during update is drawn in that same
		// frame.
		switch (this.state)
		{
			case NAVIGATE:
				ExplorationScreen.getInstance().render();
				break;
			case MENU:
				MenuScreen.getInstance().render();
				break;
			case SCREEN:
				ChoiceScreen.getInstance().render();
				break;
			case MESSAGE:
				MessagePanel.getInstance().render();
				break;
			case BATTLE:
				Battle.getInstance().render();
				break;
			case INVENTORY:
				InventoryScreen.getInstance().render();
				break;
		}
	}
}
