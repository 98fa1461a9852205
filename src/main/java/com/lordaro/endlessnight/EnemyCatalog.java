/*
 * Holds the fixed set of enemies keyed by texture path and draws one at a shared position. The
 * constructor fills the map once, on the first getInstance call, and getEnemy returns null for a
 * path not in it, as HashMap.get does. drawEnemy draws at the position last passed to setPosition
 * and overlays the full-screen bone shield texture at the origin while BattleActions reports one.
 */
package com.lordaro.endlessnight;

import com.badlogic.gdx.math.Vector2;

import java.util.HashMap;

public final class EnemyCatalog
{
	private static EnemyCatalog instance;
	
	private HashMap<String, Enemy> enemies = new HashMap<String, Enemy>();
	/**
	 * Starts at (0, 0) until setPosition is called.
	 */
	private Vector2 position = new Vector2();
	
	public static EnemyCatalog getInstance()
	{
		if (instance == null) instance = new EnemyCatalog();
		return instance;
	}
	
	private EnemyCatalog()
	{
		// Each key is the texture path that drawEnemy later draws, so the same string serves both
		// lookup and drawing.
		this.enemies.put("texture/enemy/shadow_tendrils.png", new Enemy(this, "Shadow Tendrils", 6, 2, 5, 1, 2, 0, new int[] { 0 }));
		this.enemies.put("texture/enemy/imp.png", new Enemy(this, "Imp", 7, 2, 6, 1, 3, 1, new int[] { 0, 0, 1 }));
		this.enemies.put("texture/enemy/shadow_soul.png", new Enemy(this, "Shadow Soul", 8, 3, 8, 2, 4, 0, new int[] { 0, 0, 3 }));
		this.enemies.put("texture/enemy/zombie.png", new Enemy(this, "Zombie", 12, 4, 10, 3, 6, 2, new int[] { 0, 0, 2 }));
		this.enemies.put("texture/enemy/skeleton.png", new Enemy(this, "Skeleton", 18, 6, 12, 5, 8, 2, new int[] { 0, 0, 0, 0, 0, 4 }));
		this.enemies.put("texture/enemy/druid.png", new Enemy(this, "Druid", 16, 7, 14, 7, 12, 1, new int[] { 0, 0, 1, 2, 3 }));
		this.enemies.put("texture/enemy/mimic.png", new Enemy(this, "Mimic", 30, 10, 16, 16, 25, 3, new int[] { 0 }));
		this.enemies.put("texture/enemy/death_speaker.png", new Enemy(this, "Death Speaker", 84, 8, 15, 225, 275, 1, new int[] { 0, 0, 0, 0, 1, 4 }));
	}
	
	public final void setPosition(int x, int y)
	{
		this.position.set(x, y);
	}
	
	public final void drawEnemy(String image)
	{
		SpriteRenderer.getInstance().drawTexture(image, this.position.x, this.position.y);
		
		if (BattleActions.getInstance().hasBoneShield()) SpriteRenderer.getInstance().drawTexture("texture/enemy/bone_shield.png", 0.0F, 0.0F);
	}
	
	public final Enemy getEnemy(String image)
	{
		return this.enemies.get(image);
	}
}
