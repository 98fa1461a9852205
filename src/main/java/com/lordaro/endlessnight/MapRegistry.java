/*
 * Builds the three floors once, in floor order, because DungeonMap indexes the list by floor
 * number, and handles whatever the player steps on. Each MapLevel takes a name, a background,
 * music, a grid of tile numbers with one row per y and one column per x, the floor's enemy
 * pictures and its points. isPlayerAt is called with the current map's points; the first point
 * under the player acts, and the result tells the caller that a point claimed the step.
 */
package com.lordaro.endlessnight;

import java.util.ArrayList;

/**
 * The game's maps, by floor. A map's points are made before it is added, so their keys name its
 * floor.
 */
public final class MapRegistry
{
	private static MapRegistry instance;
	
	/**
	 * getMaps returns this same list, not a copy.
	 */
	final ArrayList<MapLevel> maps = new ArrayList<MapLevel>();
	
	public static MapRegistry getInstance()
	{
		if (instance == null) instance = new MapRegistry();
		return instance;
	}
	
	private MapRegistry()
	{
		// Floor 0: a new game starts at 1,1 facing South.
		this.maps.add(new MapLevel(this, "The Crypt", "texture/background/interior.png", "music/rpgcavespooky.ogg", new int[][] {
			{ 2, 2, 2, 2, 2, 2, 2, 2, 2, 2 },
			{ 2, 1, 1, 1, 1, 1, 1, 8, 2, 2 },
			{ 2, 1, 2, 7, 2, 2, 1, 2, 2, 2 },
			{ 2, 1, 2, 8, 16, 1, 1, 1, 1, 2 },
			{ 2, 1, 2, 2, 2, 2, 2, 2, 1, 2 },
			{ 2, 1, 1, 5, 5, 5, 7, 1, 1, 2 },
			{ 2, 3, 2, 2, 2, 2, 2, 2, 18, 2 },
			{ 2, 1, 1, 8, 2, 2, 2, 8, 1, 2 },
			{ 2, 1, 2, 2, 2, 2, 2, 2, 19, 2 },
			{ 2, 2, 2, 2, 2, 2, 2, 2, 2, 2 } },
			new String[] { "texture/enemy/shadow_tendrils.png", "texture/enemy/imp.png", "texture/enemy/shadow_soul.png" },
			new MapPoint[] {
				new RunnableMapPoint(this, 7, 1, new SpellBookAction(this)),
				new RunnableMapPoint(this, 3, 3, new MagicRubyAction(this)),
				new RunnableMapPoint(this, 3, 7, new GiveWeaponAction(this)),
				new RunnableMapPoint(this, 7, 7, new HealLargeAction(this)),
				new PlainMapPoint(this, 4, 5),
				new StringMapPoint(this, 8, 8, "texture/enemy/death_speaker.png", "The Speaker is silent", ""),
				new RangeMapPoint(this, 1, 8, 1, 1, 7) }));
		
		// Twelve columns by ten rows, with no enemy pictures; its six ValueMapPoints open the
		// village's events through ChoiceScreen.
		this.maps.add(new MapLevel(this, "The Village", "texture/background/nightsky.png", "music/kibuabi.ogg", new int[][] {
			{ 12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12 },
			{ 12, 10, 11, 10, 10, 11, 10, 10, 11, 10, 17, 12 },
			{ 12, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 12 },
			{ 12, 6, 4, 6, 6, 15, 15, 6, 6, 4, 6, 12 },
			{ 12, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 12 },
			{ 12, 10, 11, 10, 10, 11, 10, 10, 11, 10, 9, 12 },
			{ 12, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 12 },
			{ 12, 6, 9, 6, 12, 6, 6, 12, 6, 9, 6, 12 },
			{ 12, 3, 6, 6, 6, 6, 6, 6, 6, 6, 3, 12 },
			{ 12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12 } },
			new String[0],
			new MapPoint[] {
				new ValueMapPoint(this, 2, 1, 1, 0, 0),
				new ValueMapPoint(this, 5, 1, 2, 0, 0),
				new ValueMapPoint(this, 8, 1, 3, 0, 0),
				new ValueMapPoint(this, 2, 5, 4, 0, 0),
				new ValueMapPoint(this, 5, 5, 5, 0, 0),
				new ValueMapPoint(this, 8, 5, 6, 0, 0),
				new PlainMapPoint(this, 10, 1),
				new RunnableMapPoint(this, 10, 5, new MaxHealthBonusAction(this)),
				new RunnableMapPoint(this, 2, 7, new SmallBonusAction(this)),
				new RunnableMapPoint(this, 9, 7, new DefenseBoostAction(this)),
				new NamedMapPoint(this, 5, 8),
				new RangeMapPoint(this, 1, 8, 0, 1, 7),
				new RangeMapPoint(this, 10, 8, 2, 1, 7) }));
		
		// Ten by ten again, with 0 in the four corner cells.
		this.maps.add(new MapLevel(this, "The Graveyard", "texture/background/tempest.png", "music/midnightcem.ogg", new int[][] {
			{ 0, 12, 12, 12, 12, 12, 12, 12, 12, 0 },
			{ 12, 9, 6, 13, 6, 14, 6, 13, 6, 12 },
			{ 12, 6, 14, 6, 6, 6, 13, 6, 9, 12 },
			{ 12, 6, 6, 6, 15, 15, 6, 14, 6, 12 },
			{ 12, 13, 6, 14, 6, 6, 6, 6, 6, 12 },
			{ 12, 6, 6, 6, 4, 4, 6, 13, 9, 12 },
			{ 12, 14, 6, 13, 6, 6, 14, 6, 6, 12 },
			{ 12, 6, 9, 6, 6, 13, 6, 6, 17, 12 },
			{ 12, 3, 6, 14, 6, 6, 9, 6, 6, 12 },
			{ 0, 12, 12, 12, 12, 12, 12, 12, 12, 0 } },
			new String[] { "texture/enemy/zombie.png", "texture/enemy/skeleton.png", "texture/enemy/druid.png" },
			new MapPoint[] {
				new RunnableMapPoint(this, 1, 1, new HealSmallAction(this)),
				new RunnableMapPoint(this, 8, 2, new MagicDiamondAction(this)),
				new RunnableMapPoint(this, 2, 7, new MaxHealthLargeAction(this)),
				new RunnableMapPoint(this, 6, 8, new DefenseBoostTwoAction(this)),
				new StringMapPoint(this, 8, 5, "texture/enemy/mimic.png", "An empty chest", ""),
				new KeyedMapPoint(this, 4, 4),
				new RangeMapPoint(this, 1, 8, 1, 10, 7) }));
	}
	
	public final ArrayList<MapLevel> getMaps()
	{
		return maps;
	}
	
	/**
	 * True when the player stands on one of the points, which then acts:
	 * RunnableMapPoint - a chest, whose action runs once;
	 * RangeMapPoint - a way to floor toFloor, at column toColumn and row toRow;
	 * ValueMapPoint - opens the event or shop at its location;
	 * StringMapPoint - a fight with its enemy, bound to the point's key, which marks it won;
	 * once won, it shows wonMessage instead;
	 * PlainMapPoint - a rest spot, which also becomes the restore point;
	 * NamedMapPoint - shows the map's name;
	 * KeyedMapPoint - gold, found once.
	 */
	public static boolean isPlayerAt(MapPoint[] points)
	{
		PlayerState player = PlayerState.getInstance();
		
		// Points are checked in array order, and only the first one at the player's position acts.
		for (MapPoint point : points)
		{
			if (point.column != player.getX() || point.row != player.getY()) continue;
			
			if (point instanceof RunnableMapPoint)
			{
				// Nothing here marks the key, so the action itself must mark it, as
				// GoldCounter.openChest does, or it runs on every visit.
				if (!player.isVisited(((RunnableMapPoint) point).key)) ((RunnableMapPoint) point).action.run();
			}
			else if (point instanceof RangeMapPoint)
			{
				RangeMapPoint way = (RangeMapPoint) point;
				// The floor is set before the position, so setFloor's fresh tiles, name message
				// and music belong to the destination when the player lands.
				DungeonMap.getInstance().setFloor(way.toFloor);
				player.setPosition(way.toColumn, way.toRow);
			}
			else if (point instanceof ValueMapPoint)
			{
				ChoiceScreen.getInstance().open(((ValueMapPoint) point).location);
			}
			else if (point instanceof StringMapPoint)
			{
				StringMapPoint fight = (StringMapPoint) point;
				// The battle marks the key on victory, as the map-bound fight test checks with
				// map2x8y5.
				if (player.isVisited(fight.key)) MessagePanel.getInstance().setMessage(fight.wonMessage);
				else Battle.getInstance().startEncounter(fight.enemy, fight.key);
			}
			else if (point instanceof PlainMapPoint)
			{
				// There is no visited check, so every step onto the spot rests again.
				player.restoreVitals();
				MessagePanel.getInstance().setMessage("You rest. All restored");
				SoundPlayer.getInstance().playSound("sound/heal.wav");
			}
			else if (point instanceof NamedMapPoint)
			{
				MessagePanel.getInstance().setMessage(DungeonMap.getInstance().getCurrentMap().name);
			}
			else if (point instanceof KeyedMapPoint)
			{
				if (!player.isVisited(((KeyedMapPoint) point).key))
				{
					// The key is marked from the point's own column and row, which equal the
					// player's here, so the 50 gold comes only once.
					player.markVisited(point.column, point.row);
					player.addGold(50);
					MessagePanel.getInstance().setItem("Found 50 gold", -1);
					SoundPlayer.getInstance().playSound("sound/coin.wav");
				}
			}
			// Returns true even when nothing happened, such as at a looted chest or a gold spot
			// already found, because a point still occupies the tile.
			return true;
		}
		// Returns false when no point is under the player.
		return false;
	}
}
