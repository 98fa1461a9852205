/*
 * Spell entry whose index is the spell list size plus one, so indices start at 1.
 */
package com.lordaro.endlessnight;

public final class SpellType
{
	public final String name;
	public final int price;
	
	public final int index;
	
	SpellType(InventoryScreen inventory, String newName, int newPrice)
	{
		this.name = newName;
		this.price = newPrice;
		
		this.index = (inventory.spells.size() + 1);
	}
}
