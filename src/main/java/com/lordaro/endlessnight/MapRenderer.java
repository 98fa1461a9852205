/*
 * Draws the minimap from PlayerState's revealed cells and DungeonMap's current tiles, then draws
 * the player marker on top.
 */
package com.lordaro.endlessnight;

/**
 * The minimap in the top-left corner: 3x3 cells for the revealed tiles of the current map and the
 * player.
 */
public final class MapRenderer
{
	private static MapRenderer instance;
	
	public static MapRenderer getInstance()
	{
		if (instance == null) instance = new MapRenderer();
		return instance;
	}
	
	/**
	 * minimap.png holds an open cell at x 0, a blocked cell at x 3 and the player at x 6.
	 */
	public final void draw()
	{
		MapLevel level = DungeonMap.getInstance().getCurrentMap();
		
		for (int row = 0; row < level.height; row++)
		{
			for (int column = 0; column < level.width; column++)
			{
				if (PlayerState.getInstance().isRevealed(column, row))
				{
					// Uses DungeonMap's live tiles, so an opened tile is drawn by its current
					// walkability and not by its first layout.
					int cell = TileMap.getInstance().isWalkable(DungeonMap.getInstance().getTile(column, row)) ? 0 : 3;
					SpriteRenderer.getInstance().drawTextureRegion("texture/interface/minimap.png", 5 + column * 3, 112 - row * 3, cell, 0, 3, 3);
				}
			}
		}
		
		// Drawn last so it covers its own cell; at column 1, row 1 it lands at x 8, y 109.
		SpriteRenderer.getInstance().drawTextureRegion("texture/interface/minimap.png", 5 + PlayerState.getInstance().getX() * 3, 112 - PlayerState.getInstance().getY() * 3, 6, 0, 3, 3);
	}
}
