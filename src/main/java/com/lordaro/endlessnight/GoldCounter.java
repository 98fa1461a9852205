/*
 * Static helpers for chest rewards, each of which changes PlayerState, posts a MessagePanel item
 * and saves, plus drawing of a gold gain. openChest marks the player's tile as visited and swaps
 * it for its opened form. This stops the reward from repeating and keeps the tile open after
 * setFloor rebuilds the floor.
 */
package com.lordaro.endlessnight;

/**
 * Shows found and won gold, and gives what the chests hold.
 */
public final class GoldCounter
{
	private static GoldCounter instance;
	
	public static GoldCounter getInstance()
	{
		if (instance == null) instance = new GoldCounter();
		return instance;
	}
	
	/**
	 * The coin where the loot icons go, with the amount beside it.
	 */
	public final void drawGold(int amount)
	{
		SpriteRenderer.getInstance().drawTexture("texture/loot/gold.png", 64.0F, 0.0F);
		FontRenderer.getInstance().drawText("+" + amount, 98.0F, 12.0F, 1.0F, FontRenderer.LEFT);
	}
	
	public final void add(int amount)
	{
		// Only draws; no gold is added to the player here.
		drawGold(amount);
	}
	
	/**
	 * The chest is the player's tile: its key is marked, so it gives once, and it is emptied.
	 */
	public static void openChest()
	{
		int x = PlayerState.getInstance().getX();
		int y = PlayerState.getInstance().getY();
		// The mark comes first because isPlayerAt checks this visited key before it runs a chest's
		// action again.
		PlayerState.getInstance().markVisited(x, y);
		DungeonMap.getInstance().setTile(x, y, DungeonMap.opened(DungeonMap.getInstance().getTile(x, y)));
		SoundPlayer.getInstance().playSound("sound/coin.wav");
	}
	
	public static void addHealth(int boost)
	{
		PlayerState.getInstance().addMaxHealth(boost);
		// Current life rises with the maximum, so a boost of 10 at 20 of 25 gives 30 of 35.
		PlayerState.getInstance().addHealth(boost);
		MessagePanel.getInstance().setItem("Max Life +" + boost, 0);
		PlayerState.save();
	}
	
	public static void addBonus(int boost)
	{
		PlayerState.getInstance().addMaxMana(boost);
		PlayerState.getInstance().addMana(boost);
		MessagePanel.getInstance().setItem("Max Mana +" + boost, 1);
		PlayerState.save();
	}
	
	/**
	 * Adds to the same defense bonus as the Magic Diamond.
	 */
	public static void addDefense(int boost)
	{
		PlayerState.getInstance().addDefenseBonus(boost);
		MessagePanel.getInstance().setItem("Defense +" + boost, 3);
		PlayerState.save();
	}
}
