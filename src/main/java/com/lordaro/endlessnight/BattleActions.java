/*
 * Holds the rules of each battle move and their only shared state, the enemy's bone shield flag.
 * Player moves take damage from the owned weapon or from a fixed range and pass it through hit,
 * which the shield can absorb. They then report words, sounds and an attack mark to Battle, while
 * enemyTurn does the same in reverse against PlayerState. A boolean result tells the caller
 * whether the turn was spent, and each mana move checks for zero mana before it changes any state.
 */
package com.lordaro.endlessnight;

import com.badlogic.gdx.math.MathUtils;

/**
 * The moves of a fight: the player's attack and spells, and the enemy's turn. Each tells Battle
 * what happened through its texts and marks.
 */
public final class BattleActions {
	/**
	 * Set only by enemy action 4, and cleared by reset or by the one hit it absorbs.
	 */
	private boolean boneShield;

	public static BattleActions getInstance() {
		if (instance == null) {
			instance = new BattleActions();
		}

		return instance;
	}

	/**
	 * Starting a new encounter clears the shield, as the battle test checks, so it never carries
	 * over from one enemy to the next.
	 */
	public final void reset() {
		boneShield = false;
	}

	/**
	 * A raised bone shield takes the player's next blow or burn.
	 */
	public final boolean hasBoneShield() {
		return boneShield;
	}

	/**
	 * One in ten blows misses and one in ten strikes hard, adding the top of the range again.
	 */
	public final boolean attack() {
		WeaponType weapon = InventoryScreen.getInstance().getWeapon(
				PlayerState.getInstance().getAttack());
		// The attack bonus shifts both ends of the range by the same amount: bare fists at 1 to 4
		// with a bonus of 5 become 6 to 9.
		int minDamage = weapon.minDamage + PlayerState.getInstance().getAttackBonus();
		int maxDamage = weapon.maxDamage + PlayerState.getInstance().getAttackBonus();
		// One roll decides the outcome: below 0.1 misses, 0.9 and above is a critical, and the 80
		// percent between is a normal hit.
		float roll = MathUtils.random();

		Battle.getInstance().setPlayerText("Attack!");
		if (roll < 0.1f) {
			Battle.getInstance().setPlayerDetail("Missed!");
			SoundPlayer.getInstance().playSound("sound/miss.wav");
		} else if (roll >= 0.9f) {
			// A critical rolls the normal range and adds its maximum once more, so 1 to 4 becomes
			// 5 to 8.
			hit(MathUtils.random(minDamage, maxDamage) + maxDamage, "Critical! ");
			SoundPlayer.getInstance().playSound("sound/critical.wav");
		} else {
			hit(MathUtils.random(minDamage, maxDamage), "");
			SoundPlayer.getInstance().playSound("sound/attack.wav");
		}

		// Always true, since even a miss uses the turn.
		return true;
	}

	/**
	 * Shared by attack and Burn: the shield absorbs the whole hit whatever its size, and the
	 * attack mark is set either way.
	 */
	private void hit(int damage, String prefix) {
		if (boneShield) {
			boneShield = false;
			Battle.getInstance().setPlayerDetail("Shield broken!");
		} else {
			// The amount is negated, so damageEnemy lowers the enemy's life; the enemy's Life
			// Drain passes a positive amount to raise it.
			Battle.getInstance().damageEnemy(-damage);
			Battle.getInstance().setPlayerDetail(prefix + damage + " damage");
		}
		Battle.getInstance().markPlayerAttacked();
	}

	/**
	 * Heal in battle. With no mana it is blocked and the turn is not used.
	 */
	public final boolean potion() {
		// Nothing is spent or shown before this check, so a blocked heal leaves the choice with
		// the player.
		if (PlayerState.getInstance().getMana() == 0) {
			SoundPlayer.getInstance().playSound("sound/blocked.wav");
			return false;
		}

		Battle.getInstance().setPlayerText("Heal!");
		Battle.getInstance().setPlayerDetail("+" + heal() + " life");
		return true;
	}

	/**
	 * Burn in battle: one mana for 8 to 16 fire damage.
	 */
	public final boolean castSpell() {
		if (PlayerState.getInstance().getMana() == 0) {
			SoundPlayer.getInstance().playSound("sound/blocked.wav");
			return false;
		}

		// Mana is spent before hit, so a Burn that the shield absorbs still costs one.
		PlayerState.getInstance().addMana(-1);
		Battle.getInstance().setPlayerText("Burn!");
		hit(MathUtils.random(8, 16), "");
		SoundPlayer.getInstance().playSound("sound/fire.wav");
		return true;
	}

	/**
	 * Heal from the inventory.
	 */
	public final void castHeal() {
		if (PlayerState.getInstance().getMana() == 0) {
			InventoryScreen.getInstance().setMessages("", "(No mana)");
			SoundPlayer.getInstance().playSound("sound/blocked.wav");
		} else {
			InventoryScreen.getInstance().setMessages("Heal!", "+" + heal() + " life");
			PlayerState.save();
		}
	}

	/**
	 * Spends one mana for half the maximum health, never past the maximum, and returns what was
	 * healed.
	 */
	private int heal() {
		PlayerState player = PlayerState.getInstance();
		// Half the maximum, capped by what is missing: with 25 maximum and 24 life, min(12, 1)
		// heals 1; at full life it heals 0 but still spends the mana.
		int amount = Math.min(player.getMaxHealth() / 2,
				player.getMaxHealth() - player.getHealth());
		player.addMana(-1);
		player.addHealth(amount);
		SoundPlayer.getInstance().playSound("sound/heal.wav");
		return amount;
	}

	/**
	 * The enemy's move: 0 attacks, less the armour's defense and the defense bonus, and misses one
	 * time in ten; 1 casts fire, which no armour stops; 2 drains life to heal itself; 3 drains
	 * one mana; 4 raises the bone shield.
	 */
	public final void enemyTurn(int action) {
		Enemy enemy = Battle.getInstance().getEnemy();
		PlayerState player = PlayerState.getInstance();
		// Rolled before the switch for every action, even the mana drain and shield, which ignore
		// it.
		int damage = MathUtils.random(enemy.minAttack, enemy.maxAttack);

		// Action numbers outside 0 to 4 match no case, and the turn has no effect.
		switch (action) {
		case 0:
			Battle.getInstance().setEnemyText("Attack!");
			// The player's level picks the armour; for example, a roll of 12 against 6 defense and
			// a bonus of 2 leaves 4.
			damage -= InventoryScreen.getInstance().getArmor(player.getLevel()).defense
					+ player.getDefenseBonus();
			// The miss check comes before the block check, so a miss reports Missed even when
			// defense would have stopped the blow.
			if (MathUtils.random() < 0.1f) {
				Battle.getInstance().setEnemyDetail("Missed!");
				SoundPlayer.getInstance().playSound("sound/miss.wav");
			} else if (damage <= 0) {
				Battle.getInstance().setEnemyDetail("Blocked!");
				SoundPlayer.getInstance().playSound("sound/blocked.wav");
			} else {
				player.addHealth(-damage);
				Battle.getInstance().setEnemyDetail(damage + " damage");
				Battle.getInstance().markEnemyAttacked();
				SoundPlayer.getInstance().playSound("sound/attack.wav");
			}
			break;
		case 1:
			player.addHealth(-damage);
			Battle.getInstance().setEnemyText("Fire!");
			Battle.getInstance().setEnemyDetail(damage + " damage");
			Battle.getInstance().markEnemyAttacked();
			SoundPlayer.getInstance().playSound("sound/fire.wav");
			break;
		case 2:
			// Integer halving: a roll of 7 drains 3, and the enemy regains exactly what the player
			// loses.
			damage /= 2;
			player.addHealth(-damage);
			Battle.getInstance().damageEnemy(damage);
			Battle.getInstance().setEnemyText("Life Drain!");
			Battle.getInstance().setEnemyDetail(damage + " life taken");
			Battle.getInstance().markEnemyAttacked();
			SoundPlayer.getInstance().playSound("sound/hpdrain.wav");
			break;
		case 3:
			Battle.getInstance().setEnemyText("Mana Drain!");
			// With no mana nothing is taken and no attack mark is set, but the drain sound still
			// plays.
			if (player.getMana() > 0) {
				player.addMana(-1);
				Battle.getInstance().setEnemyDetail("1 mana taken");
				Battle.getInstance().markEnemyAttacked();
			} else {
				Battle.getInstance().setEnemyDetail("No mana taken");
			}
			SoundPlayer.getInstance().playSound("sound/mpdrain.wav");
			break;
		case 4:
			// The shield stays up until hit uses it or reset clears it; raising it twice is the
			// same as raising it once.
			boneShield = true;
			Battle.getInstance().setEnemyText("Bone Shield!");
			Battle.getInstance().setEnemyDetail("Blows are blocked");
			SoundPlayer.getInstance().playSound("sound/boneshield.wav");
			break;
		}
	}

	/**
	 * Created on the first call to getInstance and kept for the whole run, so per-fight state
	 * lives only in boneShield.
	 */
	private static BattleActions instance = null;
}
