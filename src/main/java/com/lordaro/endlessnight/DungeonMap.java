/*
 * Keeps a changeable copy of the current floor's tiles and draws the first-person view from it.
 * setFloor rebuilds the copy from the MapLevel data and reapplies opened for each visited key, so
 * opened tiles stay open across floor changes. setTile records openings made during play. render
 * turns facing into ahead and right steps, draws each SLOTS cell through TileMap and reveals it in
 * PlayerState's minimap record.
 */
package com.lordaro.endlessnight;

/**
 * The floor the player is on: its tiles, as opened so far, and the first-person view of them.
 */
public final class DungeonMap
{
	private static DungeonMap instance;
	
	/**
	 * Depth ahead and cells to the right of the player for each TileMap slot, back to front.
	 */
	private static final int[][] SLOTS = { { 3, -2 }, { 3, 2 }, { 3, -1 }, { 3, 1 }, { 3, 0 }, { 2, -2 }, { 2, 2 }, { 2, -1 }, { 2, 1 }, { 2, 0 }, { 1, -1 }, { 1, 1 }, { 1, 0 } };
	
	/**
	 * Index into MapRegistry's list, set only through setFloor, which also passes it to
	 * PlayerState.
	 */
	private int floor;
	private String[][] tiles;
	
	public static DungeonMap getInstance()
	{
		if (instance == null) instance = new DungeonMap();
		return instance;
	}
	
	/**
	 * What a tile becomes once opened: a burned skull pile, an unlocked door or an emptied chest.
	 */
	static String opened(String tile)
	{
		if (tile.equals("texture/tile/chest_exterior.png")) return "texture/tile/grass.png";
		if (tile.equals("texture/tile/skull_pile.png") || tile.equals("texture/tile/locked_door.png") || tile.equals("texture/tile/chest_interior.png")) return "texture/tile/dungeon_ceiling.png";
		// Any other tile passes through unchanged, so applying opened twice changes nothing.
		return tile;
	}
	
	public final MapLevel getCurrentMap()
	{
		return MapRegistry.getInstance().getMaps().get(floor);
	}
	
	/**
	 * Outside the map the tile is empty, which is not walkable.
	 */
	public final String getTile(int x, int y)
	{
		if (y < 0 || y >= tiles.length || x < 0 || x >= tiles[y].length) return "";
		return tiles[y][x];
	}
	
	public final void setTile(int x, int y, String tile)
	{
		tiles[y][x] = tile;
	}
	
	/**
	 * Lays the floor's tiles afresh, opening those that a visited key marks, shows the map's name
	 * and plays its music.
	 */
	public final void setFloor(int newFloor)
	{
		floor = newFloor;
		PlayerState.getInstance().setFloor(newFloor);
		MapLevel level = getCurrentMap();
		// A fresh copy, so opening tiles never alters the shared MapLevel, and a reload starts
		// from the first layout.
		tiles = new String[level.height][level.width];
		
		for (int row = 0; row < level.height; row++)
		{
			for (int column = 0; column < level.width; column++)
			{
				tiles[row][column] = level.tiles[row][column];
				// Keys read like map2x8y5 for floor 2, column 8, row 5.
				if (PlayerState.getInstance().isVisited("map" + floor + "x" + column + "y" + row)) tiles[row][column] = opened(tiles[row][column]);
			}
		}
		
		MessagePanel.getInstance().setMessage(level.name);
		MusicPlayer.getInstance().play(level.music);
	}
	
	/**
	 * Draws the background and the tiles in view, three deep, back to front, and reveals them and
	 * the player's own tile on the minimap.
	 */
	public final void render(int x, int y, String facing)
	{
		SpriteRenderer.getInstance().drawTexture(getCurrentMap().background, 0.0F, 0.0F);
		
		// Steps ahead and to the right; y grows southward.
		int aheadX = 0, aheadY = 0;
		if (facing.equals("North")) aheadY = -1;
		else if (facing.equals("South")) aheadY = 1;
		else if (facing.equals("West")) aheadX = -1;
		else if (facing.equals("East")) aheadX = 1;
		// Right is ahead turned clockwise: facing North (0, -1) gives right (1, 0), so slot {3,
		// -2} lands at x - 2, y - 3.
		int rightX = -aheadY;
		int rightY = aheadX;
		
		PlayerState.getInstance().reveal(x, y);
		for (int index = 0; index < SLOTS.length; index++)
		{
			int tileX = x + aheadX * SLOTS[index][0] + rightX * SLOTS[index][1];
			int tileY = y + aheadY * SLOTS[index][0] + rightY * SLOTS[index][1];
			String tile = getTile(tileX, tileY);
			// An empty tile lies off the map and is neither drawn nor revealed; the slot index
			// tells TileMap where each drawn tile goes.
			if (!tile.isEmpty())
			{
				TileMap.getInstance().drawTile(tile, index);
				PlayerState.getInstance().reveal(tileX, tileY);
			}
		}
	}
}
