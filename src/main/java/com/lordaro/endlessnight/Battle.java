/*
 * Runs one turn-based fight as a state machine. startEncounter loads the enemy, clears the text
 * and switches the game to the battle state. Each call to update then advances the current phase:
 * slide-in, player choice, player action animation, enemy turn, victory or defeat. render draws
 * that same phase over the dungeon view. A countdown timer paces the animated phases and stops the
 * shakes at its halfway point. The public setters and damageEnemy expose the text lines, attack
 * flags and enemy health that update reads when it animates and resolves a turn.
 */
package com.lordaro.endlessnight;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.MathUtils;

public final class Battle {
	/**
	 * Current phase, one of the six constants at the bottom; update and render both switch on it.
	 */
	private int phase;
	/**
	 * First of the two lines shown under "You:"; while it is empty the whole block is hidden.
	 */
	private String playerText;
	private String playerDetail;
	private String enemyText;
	private String enemyDetail;
	private Enemy enemy;
	private String enemyKey;
	/**
	 * Starts at enemy.maxHealth; the fight is won when it is zero or below at the end of the
	 * player's animation.
	 */
	private int enemyHealth;
	/**
	 * Chosen at random for each encounter; true brings the sprite in from negative x, false from
	 * positive x.
	 */
	private boolean slideLeft;
	/**
	 * Frame countdown for the animated phases; CHOICE, VICTORY and DEFEAT never read it.
	 */
	private int timer;
	private boolean playerAttacked;
	private boolean enemyAttacked;
	/**
	 * Empty for random encounters. A non-empty key ties the fight to a map spot, which skips the
	 * slide-in, forbids running and records the spot as visited on victory.
	 */
	private String visitedKey;
	/**
	 * Set by a successful run roll and read only when the action animation ends.
	 */
	private boolean fleeing;

	/**
	 * Counts the timer down and asks libGDX for another frame, so the animations keep advancing
	 * when rendering is not continuous.
	 */
	private void tickTimer() {
		timer--;
		Gdx.graphics.requestRendering();
	}

	public final Enemy getEnemy() {
		return enemy;
	}

	/**
	 * Adds amount to the health, so callers pass a negative value to hurt. The result is capped at
	 * maxHealth but has no floor: 12 health with amount -15 gives -3.
	 */
	public final void damageEnemy(int amount) {
		enemyHealth += amount;
		if (enemyHealth > enemy.maxHealth) {
			enemyHealth = enemy.maxHealth;
		}
	}

	public final void setPlayerText(String text) {
		playerText = text;
	}

	public final void setPlayerDetail(String detail) {
		playerDetail = detail;
	}

	public final void markPlayerAttacked() {
		playerAttacked = true;
	}

	public final void setEnemyText(String text) {
		enemyText = text;
	}

	public final void setEnemyDetail(String detail) {
		enemyDetail = detail;
	}

	public final void markEnemyAttacked() {
		enemyAttacked = true;
	}

	private void drawPlayerText() {
		// Draws nothing until playerText is set; startEncounter clears it at the start of each
		// fight.
		if (!playerText.isEmpty()) {
			FontRenderer.getInstance().drawText("You:", 2, 84, 1f,
					FontRenderer.LEFT);
			FontRenderer.getInstance().drawText(playerText, 2, 74, 1f,
					FontRenderer.LEFT);
			FontRenderer.getInstance().drawText(playerDetail, 2, 64, 1f,
					FontRenderer.LEFT);
		}
	}

	private void drawEnemyText() {
		if (!enemyText.isEmpty()) {
			FontRenderer.getInstance().drawText("Enemy:", 2, 48, 1f,
					FontRenderer.LEFT);
			FontRenderer.getInstance().drawText(enemyText, 2, 38, 1f,
					FontRenderer.LEFT);
			FontRenderer.getInstance().drawText(enemyDetail, 2, 28, 1f,
					FontRenderer.LEFT);
		}
	}

	/**
	 * Must run before update or render, which read enemy and the text fields with no null checks.
	 */
	public final void startEncounter(String enemyKey, String visitedKey) {
		enemy = EnemyCatalog.getInstance().getEnemy(enemyKey);
		this.enemyKey = enemyKey;
		enemyHealth = enemy.maxHealth;
		slideLeft = MathUtils.randomBoolean();
		this.visitedKey = visitedKey;

		playerText = "";
		playerDetail = "";
		enemyText = "";
		enemyDetail = "";

		BattleActions.getInstance().reset();
		PhaseController.getInstance().setState(PhaseController.BATTLE);

		phase = ANTICIPATION;
		// A map-spot encounter starts at timer 0, so its first update moves straight to CHOICE; a
		// random one slides in over 15 frames.
		if (visitedKey.isEmpty()) {
			timer = ANTICIPATION_TIME;
		} else {
			timer = 0;
		}

		SoundPlayer.getInstance().playSound("sound/miss.wav");
	}

	public final void update() {
		switch (phase) {
		// The offset shrinks by 10 each frame: timer 15 places the sprite 150 units off-centre,
		// and timer 0 places it at the centre.
		case ANTICIPATION:
			// slide in new enemy
			EnemyCatalog.getInstance().setPosition(
					slideLeft ? -timer * 10 : timer * 10, 0);

			// Switching phase before tickTimer leaves the timer at -1 in CHOICE, which does not
			// read it.
			if (timer == 0) {
				phase = CHOICE;
			}

			tickTimer();
			break;
		case CHOICE:
			// choose your action option
			if (TouchInput.getInstance().isBackPressed()
					|| Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE)) {
				// Back or Escape cannot leave a battle; it only plays the blocked sound.
				SoundPlayer.getInstance().playSound("sound/blocked.wav");
			}

			// start with empty action states
			fleeing = false;
			// These flags are cleared on every choice frame, so flags from the previous round
			// cannot make the next animation shake.
			enemyAttacked = false;
			playerAttacked = false;
			// An action that returns false, or no button at all, keeps the phase in CHOICE.
			boolean result = false;

			// Only one button is handled per frame, in this order. A locked button falls through
			// as if it were untouched.
			if (TouchInput.getInstance().isButtonTouched(
					TouchInput.upperLeftSlot)) {
				result = BattleActions.getInstance().attack();

			} else if (TouchInput.getInstance().isButtonTouched(
					TouchInput.upperRightSlot)) {
				if (!visitedKey.isEmpty()) {
					// encounters tied to a map spot cannot be fled
					SoundPlayer.getInstance().playSound("sound/blocked.wav");
					result = false;
				} else {
					playerText = "Run!";
					SoundPlayer.getInstance().playSound("sound/run.wav");
					// MathUtils.random() lies in [0,1), so about two runs in three succeed. A
					// blocked run still spends the turn, because result is true either way.
					if (MathUtils.random() < 0.66f) {
						fleeing = true;
						playerDetail = "";
					} else {
						playerDetail = "Blocked!";
					}
					result = true;
				}

			} else if (TouchInput.getInstance().isButtonTouched(
					TouchInput.midLeftSlot)
					&& PlayerState.getInstance().getUnlockLevel() > 0) {
				result = BattleActions.getInstance().potion();

			} else if (TouchInput.getInstance().isButtonTouched(
					TouchInput.midRightSlot)
					&& PlayerState.getInstance().getUnlockLevel() >= 2) {
				result = BattleActions.getInstance().castSpell();

			} else if (TouchInput.getInstance().isButtonTouched(
					TouchInput.lowerLeftSlot)
					&& PlayerState.getInstance().getUnlockLevel() >= 3) {
				// unlock costs one mana and only works on enemies of type 3
				if (PlayerState.getInstance().getMana() != 0
						&& enemy.type == 3) {
					// Both bounds add the attack bonus to the weapon's range, and the roll then adds
					// twice the max. A 2-4 weapon with a bonus of 1 rolls 3-5 plus 10, giving 13 to 15
					// damage.
					int minDamage = InventoryScreen.getInstance()
							.getWeapon(PlayerState.getInstance().getAttack()).minDamage
							+ PlayerState.getInstance().getAttackBonus();
					int maxDamage = InventoryScreen.getInstance()
							.getWeapon(PlayerState.getInstance().getAttack()).maxDamage
							+ PlayerState.getInstance().getAttackBonus();
					int damage = MathUtils.random(minDamage, maxDamage)
							+ (maxDamage + maxDamage);
					PlayerState.getInstance().addMana(-1);
					// Negated so that damageEnemy subtracts it.
					damageEnemy(-damage);
					playerText = "Unlock!";
					playerDetail = damage + " damage";
					playerAttacked = true;
					SoundPlayer.getInstance().playSound("sound/unlock.wav");
					result = true;
				} else {
					SoundPlayer.getInstance().playSound("sound/blocked.wav");
					result = false;
				}

			}

			// transition to animation state if an action was chosen
			if (result) {
				// The timer restarts at 30 for the action animation.
				phase = EXECUTION;
				timer = EXECUTION_TIME;
			}

			break;
		// While the timer is above 15 and the player hit, rounding random()*4 and subtracting 2
		// jitters the sprite by -2 to 2 on each axis. At exactly 15 it snaps back to the centre.
		case EXECUTION:
			// execute chosen actions
			if (timer > EXECUTION_TIME / 2 && playerAttacked) {
				// player attacks
				// shake enemy
				EnemyCatalog.getInstance().setPosition(
						MathUtils.round(MathUtils.random() * 4f) - 2,
						MathUtils.round(MathUtils.random() * 4f) - 2);
			} else if (timer == EXECUTION_TIME / 2) {
				// reset enemy after attack
				EnemyCatalog.getInstance().setPosition(0, 0);
			}

			// Order matters here: health at or below zero wins before fleeing or the enemy turn is
			// considered.
			if (timer == 0) {
				// go to post-battle screen, back to the dungeon or to the
				// enemy's turn
				if (enemyHealth <= 0) {
					// player wins -- successful outcome
					phase = VICTORY;
					// MathUtils.random(int, int) includes both ends, so a range of 3 to 6 can give
					// 3, 4, 5 or 6.
					int gold = MathUtils
							.random(enemy.minGold, enemy.maxGold);
					enemyText = "defeated!";
					// render parses the digits back out of this text, so the amount is carried by
					// its format.
					enemyDetail = "+" + gold + " gold";

					// The spot is recorded from the player's current floor and tile, and only when
					// the encounter has a key that is not yet in the visited list.
					if (!visitedKey.isEmpty()
							&& !PlayerState.getInstance().isVisited(visitedKey)) {
						PlayerState.getInstance().markVisited(
								PlayerState.getInstance().getX(),
								PlayerState.getInstance().getY());
					}
					PlayerState.getInstance().addGold(gold);
					PlayerState.save();
					SoundPlayer.getInstance().playSound("sound/coin.wav");

				} else if (fleeing) {
					// return to the dungeon maze
					PhaseController.getInstance().setState(PhaseController.MESSAGE);
					// A successful run leaves for the message state with no reward.
					PlayerState.save();
				} else {
					// enemy attacks
					BattleActions.getInstance().enemyTurn(
							enemy.actions[MathUtils.random(enemy.actions.length - 1)]);
					// The action above was drawn by an index from 0 to actions.length - 1
					// inclusive, so each enemy needs at least one action.
					phase = ENEMY_TURN;
					timer = ENEMY_EXECUTION_TIME;
				}
			}

			tickTimer();
			break;
		// Mirrors the player animation, but shakes the dungeon view instead of the sprite. It
		// shakes only when enemyAttacked was set and restores the view at the halfway frame.
		case ENEMY_TURN:
			// player takes a hit
			if (timer > ENEMY_EXECUTION_TIME / 2 && enemyAttacked) {
				// shake the view
				TileMap.getInstance().setOffset(
						MathUtils.round(MathUtils.random() * 4f) - 2,
						MathUtils.round(MathUtils.random() * 4f) - 2);

			} else if (timer == ENEMY_EXECUTION_TIME / 2) {
				// reset view after hit
				TileMap.getInstance().setOffset(0, 0);
			}

			if (timer == 0) {
				// return to choice screen or to defeat screen, depending
				// on player's health
				if (PlayerState.getInstance().getHealth() <= 0) {
					// enemy wins -- defeat a player
					phase = DEFEAT;
					// The dead flag is saved, so the next load revives the player at the restore
					// point with half the gold.
					PlayerState.getInstance().markDead();
					PlayerState.save();
					SoundPlayer.getInstance().playSound("sound/defeat.wav");
				} else {
					// Goes back to CHOICE for another round, where the attack flags are cleared.
					phase = CHOICE;
					timer = EXECUTION_TIME;
				}
			}

			tickTimer();
			break;
		// Waits for Back, Escape or the top-right button, then returns to the message state.
		case VICTORY:
			// reward display
			if (TouchInput.getInstance().isBackPressed()
					|| Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE)
					|| TouchInput.getInstance().isButtonTouched(
							TouchInput.topRightSlot)) {
				PhaseController.getInstance().setState(PhaseController.MESSAGE);
				SoundPlayer.getInstance().playSound("sound/click.wav");
			}

			break;
		case DEFEAT:
			// defeat screen
			if (TouchInput.getInstance().isBackPressed()
					|| Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE)) {
				PhaseController.getInstance().setState(PhaseController.MENU);
				SoundPlayer.getInstance().playSound("sound/click.wav");
			}

			// The top-right button reloads the save, which revives the player because the death
			// was saved; Back or Escape goes to the menu instead.
			if (TouchInput.getInstance().isButtonTouched(
					TouchInput.topRightSlot)) {
				PlayerState.getInstance().load();
				PhaseController.getInstance().setState(PhaseController.MESSAGE);
				SoundPlayer.getInstance().playSound("sound/click.wav");
			}

			break;
		}
	}

	public final void render() {
		// The dungeon view is drawn first in every phase, so the battle graphics sit on top of it.
		DungeonMap.getInstance().render(PlayerState.getInstance().getX(),
				PlayerState.getInstance().getY(),
				PlayerState.getInstance().getFacing());

		switch (phase) {
		case ANTICIPATION:
			// view new enemy's sprite arrive from side
			if (timer < ANTICIPATION_TIME) {
				EnemyCatalog.getInstance().drawEnemy(enemyKey);
			}

			break;
		case CHOICE:
			// choose your action option
			FontRenderer.getInstance().drawText(enemy.name, 80, 110, 1f,
					FontRenderer.CENTER);
			EnemyCatalog.getInstance().drawEnemy(enemyKey);
			PlayerState.getInstance().drawStats();
			PlayerState.getInstance().drawSkills();
			drawPlayerText();
			drawEnemyText();

			break;
		case EXECUTION:
			// animate execution of chosen action
			FontRenderer.getInstance().drawText(enemy.name, 80, 110, 1f,
					FontRenderer.CENTER);
			EnemyCatalog.getInstance().drawEnemy(enemyKey);
			// The result text appears once the timer falls to 25, five frames after the action
			// starts.
			if (timer <= 25) {
				drawPlayerText();
			}

			break;
		case ENEMY_TURN:
			// show enemy's turn
			FontRenderer.getInstance().drawText(enemy.name, 80, 110, 1f,
					FontRenderer.CENTER);
			EnemyCatalog.getInstance().drawEnemy(enemyKey);
			drawPlayerText();
			// The enemy's lines likewise wait for timer 25, while the player's lines stay visible
			// the whole time.
			if (timer <= 25) {
				drawEnemyText();
			}

			break;
		case VICTORY:
			// show rewards
			FontRenderer.getInstance().drawText(enemy.name, 80, 110, 1f,
					FontRenderer.CENTER);
			// Strips every non-digit from enemyDetail, so "+12 gold" yields 12; this runs on every
			// victory frame that is drawn.
			GoldCounter.getInstance().add(
					Integer.parseInt(enemyDetail.replaceAll("[\\D]", "")));
			drawPlayerText();
			drawEnemyText();
			PlayerState.getInstance().drawStats();
			PlayerState.showGold();
			TouchInput.getInstance().drawButton(7,
					TouchInput.topRightSlot);
			break;
		case DEFEAT:
			// show defeat message
			FontRenderer.getInstance().drawText(enemy.name, 80, 110, 1f,
					FontRenderer.CENTER);
			EnemyCatalog.getInstance().drawEnemy(enemyKey);
			FontRenderer.getInstance().drawRedText("You are defeated ...", 80,
					2, 1f, FontRenderer.CENTER);
			TouchInput.getInstance().drawButton(16,
					TouchInput.topRightSlot);
			break;
		default:
		}
	}

	/**
	 * Created on the first call and shared afterwards.
	 */
	public static Battle getInstance() {
		if (instance == null) {
			instance = new Battle();
		}

		return instance;
	}

	private static Battle instance = null;
	/**
	 * Phase codes switched on by update and render; they only need to be distinct.
	 */
	private static final int ANTICIPATION = 0, CHOICE = 1, EXECUTION = 2,
			ENEMY_TURN = 3, VICTORY = 4, DEFEAT = 5;
	/**
	 * Durations are in frames. The enemy turn reuses 30, so both shakes end at 15.
	 */
	private static final int ANTICIPATION_TIME = 15, EXECUTION_TIME = 30,
			ENEMY_EXECUTION_TIME = EXECUTION_TIME;
}
