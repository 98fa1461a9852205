/*
 * Immutable armor entry; index takes the armor list's size when built, so it equals its position
 * if added next.
 */
package com.lordaro.endlessnight;

public final class ArmorType
{
	public final String name;
	public final int defense;
	public final int price;
	public final int index;
	
	ArmorType(InventoryScreen inventory, String newName, int newDefense, int newPrice)
	{
		this.name = newName;
		this.defense = newDefense;
		this.price = newPrice;
		this.index = inventory.armors.size();
	}
}
