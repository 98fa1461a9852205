package com.lordaro.endlessnight;

public final class WeaponType
{
	public final String name;
	public final int tier;
	public final int damage;
	public final int price;
	
	public final int index;
	
	WeaponType(InventoryScreen inventory, String newName, int newTier, int newDamage, int newPrice)
	{
		this.name = newName;
		this.tier = newTier;
		this.damage = newDamage;
		this.price = newPrice;
		
		// The list size before adding, so it equals the weapon's position in the list.
		this.index = inventory.weapons.size();
	}
}
