/*
 * Holds the single player's run: tile position and facing, stats, gold, the two bonuses, unlock
 * level, visited encounter spots, a restore point and the revealed tiles of each 16 by 16 map.
 * save writes the whole object to the local file "game" as Base64-encoded JSON, and movement,
 * turning and battles call it. load copies every field back from a freshly deserialized object and
 * resolves a saved death by halving gold and returning the player to the restore point.
 * processInput turns the touch buttons into steps or turns, and the draw methods show the stats
 * and skill buttons.
 */
package com.lordaro.endlessnight;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.SerializationException;

import java.util.ArrayList;
import java.util.List;

public class PlayerState {
	private int x;
	private int y;
	/**
	 * One of "North", "East", "South" or "West"; processInput does nothing with any other value.
	 */
	private String facing;
	private int level;
	private int attack;
	private int health;
	private int maxHealth;
	private int mana;
	private int maxMana;
	private int gold;
	// The attack and defense bonuses, under the names that the save file keeps.
	private int keys;
	private int potions;
	/**
	 * How many extra battle skills are shown; drawSkills tests it against 1 to 6.
	 */
	private int unlockLevel;
	/**
	 * Index of the current floor. It selects the revealed layer and goes into visited keys and the
	 * restore point.
	 */
	private int map;
	/**
	 * Keys of map spots whose encounters were won, in the form markVisited builds.
	 */
	private List<String> visited = new ArrayList<String>();
	/**
	 * x and y hold the tile and z the floor to return to after a death.
	 */
	private Vector3 restorePoint = new Vector3();
	private boolean dead;
	/**
	 * Indexed as [map][y][x].
	 */
	private boolean[][][] revealed;

	/**
	 * Allocates one 16 by 16 grid per registered map, so MapRegistry must already list the maps
	 * when the instance is first created.
	 */
	private PlayerState() {
		// initialize revealed map tiles for all maps
		int maps = MapRegistry.getInstance().getMaps().size();
		revealed = new boolean[maps][16][16];
	}

	public final void addGold(int amount) {
		gold += amount;
	}

	public final int getY() {
		return y;
	}

	public final void markVisited(int x, int y) {
		// Builds keys such as "map2x3y4" for floor 2, tile (3,4); isVisited matches only strings
		// of exactly this form.
		visited.add("map" + map + "x" + x + "y" + y);
	}

	public final void addDefenseBonus(int amount) {
		potions += amount;
	}

	public final int getDefenseBonus() {
		return potions;
	}

	public final int getGold() {
		return gold;
	}

	public final void setAttack(int power) {
		attack = power;
	}

	public final void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public final boolean isVisited(String key) {
		return visited.contains(key);
	}

	public final void addMana(int amount) {
		mana += amount;
	}

	public final void addAttackBonus(int amount) {
		keys += amount;
	}

	public final int getAttackBonus() {
		return keys;
	}

	/**
	 * The restore point is the start, on floor 0, which setFloor has just set in map.
	 */
	public final void reset() {
		// Starts a new run at tile (1,1) facing South, with level 1, 25 life, 4 mana, nothing
		// collected and every tile hidden. The loop covers as many maps as MapRegistry lists.
		visited.clear();
		DungeonMap.getInstance().setFloor(0);
		ChoiceScreen.getInstance().open(0);
		x = 1;
		y = 1;
		facing = "South";
		level = 1;
		attack = 0;
		health = 25;
		maxHealth = 25;
		mana = 4;
		maxMana = 4;
		gold = 0;
		keys = 0;
		potions = 0;
		unlockLevel = 0;
		restorePoint.set(x, y, map);
		dead = false;
		int maps = MapRegistry.getInstance().getMaps().size();
		for (int i = 0; i < maps; i++) {
			for (int j = 0; j < 16; j++) {
				for (int k = 0; k < 16; k++) {
					revealed[i][j][k] = false;
				}
			}
		}
	}

	public final void markDead() {
		dead = true;
	}

	public final int getHealth() {
		return health;
	}

	public final int getMana() {
		return mana;
	}

	public final int getMaxMana() {
		return maxMana;
	}

	/**
	 * x and y must be 0 to 15 and map a valid floor index, or the array access throws.
	 */
	public final boolean isRevealed(int x, int y) {
		return revealed[map][y][x];
	}

	public final int getUnlockLevel() {
		return unlockLevel;
	}

	public final void addMaxHealth(int boost) {
		maxHealth += boost;
	}

	public final int getX() {
		return x;
	}

	/**
	 * Refills life and mana and makes the current tile and floor the spot that load sends the
	 * player back to after a death.
	 */
	public final void restoreVitals() {
		health = maxHealth;
		mana = maxMana;
		restorePoint.set(x, y, map);
	}

	/**
	 * No cap is applied here; health can rise above maxHealth.
	 */
	public final void addHealth(int boost) {
		health += boost;
	}

	public final void addMaxMana(int boost) {
		maxMana += boost;
	}

	public final int getLevel() {
		return level;
	}

	public final void setUnlockLevel(int unlockLevel) {
		this.unlockLevel = unlockLevel;
	}

	public final int getAttack() {
		return attack;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final void reveal(int x, int y) {
		revealed[map][y][x] = true;
	}

	public final int getMaxHealth() {
		return maxHealth;
	}

	public final void load() {
		// Reads the local "game" file, decodes the Base64 and parses the JSON into a separate
		// PlayerState. Each field is then copied, replacing the list, vector and array objects
		// rather than refilling them.
		try {
			PlayerState saved = new Json()
					.fromJson(
							PlayerState.class,
							Base64Coder.decodeString(Gdx.files.local("game")
									.readString()));

			x = saved.x;
			y = saved.y;
			facing = saved.facing;
			level = saved.level;
			attack = saved.attack;
			health = saved.health;
			maxHealth = saved.maxHealth;
			mana = saved.mana;
			maxMana = saved.maxMana;
			gold = saved.gold;
			keys = saved.keys;
			potions = saved.potions;
			unlockLevel = saved.unlockLevel;
			visited = saved.visited;
			restorePoint = saved.restorePoint;
			map = saved.map;
			dead = saved.dead;
			revealed = saved.revealed;

			// A saved death is cleared here. Gold is halved with integer division, so 15 becomes
			// 7; life and mana are refilled and the position moves to the restore point. The
			// revived state is saved at once, so a later load does not apply the penalty again.
			if (dead) {
				dead = false;
				gold /= 2;
				health = maxHealth;
				mana = maxMana;
				x = (int) restorePoint.x;
				y = (int) restorePoint.y;
				DungeonMap.getInstance().setFloor((int) restorePoint.z);
				PlayerState.save();
			}

			DungeonMap.getInstance().setFloor(map);
			// Only a successful load switches to the message state.
			PhaseController.getInstance().setState(PhaseController.MESSAGE);
			SoundPlayer.getInstance().playSound("sound/click.wav");
		} catch (NullPointerException | SerializationException
				| GdxRuntimeException | IllegalArgumentException e) {
			// A missing file, malformed Base64 or JSON, or missing data ends here; it only plays
			// the blocked sound and leaves the phase as it was.
			SoundPlayer.getInstance().playSound("sound/blocked.wav");
		}
	}

	/**
	 * Changes which layer reveal and isRevealed use, and which floor markVisited and the restore
	 * point record.
	 */
	public final void setFloor(int floor) {
		map = floor;
	}

	public final String getFacing() {
		return facing;
	}

	/**
	 * Moves one step only if the target tile is walkable, clearing the message and saving after
	 * every step. Otherwise the player stays put and the blocked sound plays; the return value
	 * says whether the move happened.
	 */
	private boolean tryMove(int stepX, int stepY) {
		boolean walkable = false;

		if (TileMap.getInstance().isWalkable(
				DungeonMap.getInstance().getTile(x + stepX, y + stepY))) {
			walkable = true;

			x += stepX;
			y += stepY;
			MessagePanel.getInstance().setMessage("");
			SoundPlayer.getInstance().playSound("sound/walk.wav");
			PlayerState.save();
		} else {
			SoundPlayer.getInstance().playSound("sound/blocked.wav");
		}

		return walkable;
	}

	public final void drawStats() {
		// Life turns red below a third of the maximum, using integer division: with a maximum of
		// 25 the threshold is 8, so 7 or less is red.
		if (health < (maxHealth / 3)) {
			FontRenderer.getInstance().drawRedText(
					"Life " + health + "/" + maxHealth, 2, 12, 1f,
					FontRenderer.LEFT);
		} else {
			FontRenderer.getInstance().drawText("Life " + health + "/" + maxHealth, 2, 12,
					1f, FontRenderer.LEFT);
		}

		// Mana turns red only at exactly zero.
		if (mana == 0) {
			FontRenderer.getInstance().drawRedText(
					"Mana " + mana + "/" + maxMana, 2, 2, 1f, FontRenderer.LEFT);
		} else {
			FontRenderer.getInstance().drawText("Mana " + mana + "/" + maxMana,
					2, 2, 1f, FontRenderer.LEFT);
		}

	}

	/**
	 * Serializes the shared instance, so getInstance must have created it first. The file is
	 * overwritten, not appended to.
	 */
	public static void save() {
		Gdx.files.local("game").writeString(
				Base64Coder.encodeString(new Json()
						.toJson(instance)), false);
	}

	public static PlayerState getInstance() {
		if (instance == null) {
			instance = new PlayerState();
		}

		return instance;
	}

	public static void showGold() {
		// Right-aligned, so the text ends at x 158.
		FontRenderer.getInstance().drawText(
				PlayerState.getInstance().getGold() + " gold", 158, 2, 1f,
				FontRenderer.RIGHT);
	}

	/**
	 * BATTLE is the state set by Battle.startEncounter. Skill buttons unlock cumulatively,
	 * one per unlockLevel from 1 to 6. Battle.update checks the same thresholds before running an
	 * action, so the two must stay in step.
	 */
	public final void drawSkills() {
		// battle buttons
		if (PhaseController.getInstance().isState(PhaseController.BATTLE)) {
			// The attack and run buttons appear only in the battle state; the unlockable buttons
			// below are drawn in any state.
			TouchInput.getInstance().drawButton(8,
					TouchInput.upperLeftSlot);
			TouchInput.getInstance().drawButton(9,
					TouchInput.upperRightSlot);
		}

		// unlockable buttons
		if (unlockLevel > 0) {
			TouchInput.getInstance().drawButton(10,
					TouchInput.midLeftSlot);
		}
		if (unlockLevel >= 2) {
			TouchInput.getInstance().drawButton(11,
					TouchInput.midRightSlot);
		}
		if (unlockLevel >= 3) {
			TouchInput.getInstance().drawButton(12,
					TouchInput.lowerLeftSlot);
		}
		if (unlockLevel >= 4) {
			TouchInput.getInstance().drawButton(13,
					TouchInput.lowerRightSlot);
		}
		if (unlockLevel >= 5) {
			TouchInput.getInstance().drawButton(14,
					TouchInput.bottomLeftSlot);
		}
		if (unlockLevel >= 6) {
			TouchInput.getInstance().drawButton(15,
					TouchInput.bottomRightSlot);
		}
	}

	/**
	 * Handles at most one button per call, checked in the order forward, back, left, right. North
	 * decreases y and South increases it, and back steps opposite to the facing. Returns true only
	 * after a successful step, never for a turn.
	 */
	public final boolean processInput() {
		boolean moved = false;

		boolean forward = TouchInput.getInstance().isButtonTouched(
				TouchInput.forwardSlot);
		boolean back = TouchInput.getInstance().isButtonTouched(
				TouchInput.backSlot);
		boolean left = TouchInput.getInstance().isButtonTouched(
				TouchInput.turnLeftSlot);
		boolean right = TouchInput.getInstance().isButtonTouched(
				TouchInput.turnRightSlot);

		if (forward) {
			if (facing.equals("North")) {
				moved = tryMove(0, -1);
			} else if (facing.equals("West")) {
				moved = tryMove(-1, 0);
			} else if (facing.equals("South")) {
				moved = tryMove(0, 1);
			} else if (facing.equals("East")) {
				moved = tryMove(1, 0);
			}
		} else if (back) {
			if (facing.equals("North")) {
				moved = tryMove(0, 1);
			} else if (facing.equals("West")) {
				moved = tryMove(1, 0);
			} else if (facing.equals("South")) {
				moved = tryMove(0, -1);
			} else if (facing.equals("East")) {
				moved = tryMove(-1, 0);
			}
		} else if (left) {
			// Left turns cycle North, West, South, East; right turns go the other way.
			if (facing.equals("North")) {
				facing = "West";
			} else if (facing.equals("West")) {
				facing = "South";
			} else if (facing.equals("South")) {
				facing = "East";
			} else if (facing.equals("East")) {
				facing = "North";
			}

			MessagePanel.getInstance().setMessage("");
			SoundPlayer.getInstance().playSound("sound/turn.wav");
			// Turns are saved too, so the facing survives a reload.
			PlayerState.save();
		} else if (right) {
			if (facing.equals("North")) {
				facing = "East";
			} else if (facing.equals("East")) {
				facing = "South";
			} else if (facing.equals("South")) {
				facing = "West";
			} else if (facing.equals("West")) {
				facing = "North";
			}

			MessagePanel.getInstance().setMessage("");
			SoundPlayer.getInstance().playSound("sound/turn.wav");
			PlayerState.save();
		}

		return moved;
	}

	private static PlayerState instance = null;
}
