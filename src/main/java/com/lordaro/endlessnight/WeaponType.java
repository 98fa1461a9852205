/*
 * Immutable weapon entry with a damage range and price; index takes the weapon list's size when
 * built, so it equals its position if appended next.
 */
package com.lordaro.endlessnight;

public final class WeaponType
{
	public final String name;
	public final int minDamage;
	public final int maxDamage;
	public final int price;
	
	public final int index;
	
	WeaponType(InventoryScreen inventory, String newName, int newMinDamage, int newMaxDamage, int newPrice)
	{
		this.name = newName;
		this.minDamage = newMinDamage;
		this.maxDamage = newMaxDamage;
		this.price = newPrice;
		
		this.index = inventory.weapons.size();
	}
}
