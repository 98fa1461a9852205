/*
 * Immutable stats of one enemy kind, set once by the constructor and read during battle.
 */
package com.lordaro.endlessnight;

public final class Enemy
{
	public final String name;
	public final int maxHealth;
	/**
	 * Each enemy turn draws its damage from minAttack to maxAttack, both ends included, before any
	 * defense is subtracted.
	 */
	public final int minAttack;
	public final int maxAttack;
	public final int minGold;
	public final int maxGold;
	public final int type;
	/**
	 * The moves the enemy picks from on its turn, as BattleActions.enemyTurn takes them.
	 */
	public final int[] actions;
	
	Enemy(EnemyCatalog catalog, String newName, int newMaxHealth, int newMinAttack, int newMaxAttack, int newMinGold, int newMaxGold, int newType, int[] newActions)
	{
		this.name = newName;
		this.maxHealth = newMaxHealth;
		this.minAttack = newMinAttack;
		this.maxAttack = newMaxAttack;
		this.minGold = newMinGold;
		this.maxGold = newMaxGold;
		this.type = newType;
		this.actions = newActions;
	}
}
