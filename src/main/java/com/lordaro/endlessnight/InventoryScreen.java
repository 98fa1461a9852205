/*
 * Holds the armor, weapon and spell tables and draws the inventory screen. Each entry reads its
 * index from its list's size as it is built, so each list must exist before its entries are made;
 * armors gets its list in the field initializer, which runs before the constructor body, and
 * weapons and spells get theirs just before they are filled. The player's level indexes the armor
 * table, the attack value indexes the weapon table, and spells are looked up by a one-based order.
 * render draws the map backdrop, layered heroine sprites, stats, equipment names and the two lines
 * set by setMessages.
 */
package com.lordaro.endlessnight;

import java.util.ArrayList;

public final class InventoryScreen
{
	private static InventoryScreen instance;
	/**
	 * Both start null and render calls isEmpty on them, so setMessages must run before the first
	 * render; MessagePanel sets both to empty before switching to INVENTORY.
	 */
	private String topText;
	private String bottomText;
	ArrayList<ArmorType> armors = new ArrayList<ArmorType>();
	ArrayList<WeaponType> weapons;
	ArrayList<SpellType> spells;
	
	public static InventoryScreen getInstance()
	{
		if (instance == null) instance = new InventoryScreen();
		return instance;
	}
	
	private InventoryScreen()
	{
		// Entries are in level order, so getArmor(3) returns Hide Cuirass.
		this.armors.add(new ArmorType(this, "No armor", 0, 0));
		this.armors.add(new ArmorType(this, "Serf Rags", 2, 0));
		this.armors.add(new ArmorType(this, "Travel Cloak", 4, 50));
		this.armors.add(new ArmorType(this, "Hide Cuirass", 6, 200));
		this.armors.add(new ArmorType(this, "Rivet Leather", 8, 1000));
		this.armors.add(new ArmorType(this, "Chain Maille", 10, 5000));
		this.armors.add(new ArmorType(this, "Plate Armor", 12, 20000));
		this.armors.add(new ArmorType(this, "Wyvern Scale", 14, 100000));
		
		this.weapons = new ArrayList<WeaponType>();
		this.weapons.add(new WeaponType(this, "Bare Fists", 1, 4, 0));
		this.weapons.add(new WeaponType(this, "Wood Stick", 2, 6, 0));
		this.weapons.add(new WeaponType(this, "Iron Knife", 3, 8, 50));
		this.weapons.add(new WeaponType(this, "Bronze Mace", 4, 10, 200));
		this.weapons.add(new WeaponType(this, "Steel Sword", 5, 12, 1000));
		this.weapons.add(new WeaponType(this, "War Hammer", 6, 14, 5000));
		this.weapons.add(new WeaponType(this, "Battle Axe", 7, 16, 20000));
		this.weapons.add(new WeaponType(this, "Great Sword", 8, 18, 100000));
		this.weapons.add(new WeaponType(this, "Queen's Glaive", 9, 20, 0));
		
		this.spells = new ArrayList<SpellType>();
		this.spells.add(new SpellType(this, "Heal", 0));
		this.spells.add(new SpellType(this, "Burn", 100));
		this.spells.add(new SpellType(this, "Unlock", 500));
		this.spells.add(new SpellType(this, "Light", 2500));
		this.spells.add(new SpellType(this, "Freeze", 10000));
		this.spells.add(new SpellType(this, "Reflect", 50000));
	}
	
	/**
	 * Throws IndexOutOfBoundsException for a level outside 0 to 7.
	 */
	public final ArmorType getArmor(int level)
	{
		return this.armors.get(level);
	}
	
	public final void setMessages(String newTopText, String newBottomText)
	{
		this.topText = newTopText;
		this.bottomText = newBottomText;
	}
	
	/**
	 * Valid levels are 0 to 8; any other level throws IndexOutOfBoundsException.
	 */
	public final WeaponType getWeapon(int level)
	{
		return this.weapons.get(level);
	}
	
	public final void render()
	{
		DungeonMap.getInstance().render(PlayerState.getInstance().getX(), PlayerState.getInstance().getY(), PlayerState.getInstance().getFacing());
		MapRenderer.getInstance().draw();
		TouchInput.getInstance().drawButton(1, TouchInput.topRightSlot);
		PlayerState.getInstance().drawSkills();
		// Three layers from one sheet of 80x100 cells: first the base cell at the origin, then the
		// column for the player's level in row 0, then the column for attack in row 100. For
		// example, level 2 reads x 160.
		SpriteRenderer.getInstance().drawTextureRegion("texture/interface/heroine.png", 40.0F, 0.0F, 0, 0, 80, 100);
		SpriteRenderer.getInstance().drawTextureRegion("texture/interface/heroine.png", 40.0F, 0.0F, PlayerState.getInstance().getLevel() * 80, 0, 80, 100);
		SpriteRenderer.getInstance().drawTextureRegion("texture/interface/heroine.png", 40.0F, 0.0F, PlayerState.getInstance().getAttack() * 80, 100, 80, 100);
		
		FontRenderer.getInstance().drawText("Inventory", 80.0F, 110.0F, 1.0F, FontRenderer.CENTER);
		// The Spells label appears only once the unlock level is above 0.
		if (PlayerState.getInstance().getUnlockLevel() > 0) FontRenderer.getInstance().drawText("Spells", 158.0F, 82.0F, 1.0F, FontRenderer.RIGHT);
		PlayerState.getInstance().drawStats();
		
		if (PlayerState.getInstance().getDefenseBonus() == 0) {
			FontRenderer.getInstance().drawText("Armor:", 2.0F, 56.0F, 1.0F, FontRenderer.LEFT);
		} else {
			// The bonus comes from getDefenseBonus; zero shows no bonus.
			FontRenderer.getInstance().drawText("Armor: +" + PlayerState.getInstance().getDefenseBonus(), 2.0F, 56.0F, 1.0F, FontRenderer.LEFT);
		}
		// The armor shown comes from the player's level, and the weapon below comes from the
		// attack value.
		FontRenderer.getInstance().drawText(getArmor(PlayerState.getInstance().getLevel()).name, 2.0F, 46.0F, 1.0F, FontRenderer.LEFT);
		if (PlayerState.getInstance().getAttackBonus() == 0) {
			FontRenderer.getInstance().drawText("Weapon:", 2.0F, 34.0F, 1.0F, FontRenderer.LEFT);
		} else {
			// The bonus comes from getAttackBonus; zero shows no bonus.
			FontRenderer.getInstance().drawText("Weapon: +" + PlayerState.getInstance().getAttackBonus(), 2.0F, 34.0F, 1.0F, FontRenderer.LEFT);
		}
		FontRenderer.getInstance().drawText(getWeapon(PlayerState.getInstance().getAttack()).name, 2.0F, 24.0F, 1.0F, FontRenderer.LEFT);
		if (!this.topText.isEmpty())
		{
			// Texts in parentheses are errors and drawn in red
			if (this.topText.contains("("))
			{
				FontRenderer.getInstance().drawRedText(this.topText, 158.0F, 12.0F, 1.0F, FontRenderer.RIGHT);
			}
			else
			{
				FontRenderer.getInstance().drawText(this.topText, 158.0F, 12.0F, 1.0F, FontRenderer.RIGHT);
			}
		}
		// With an empty bottom line the gold total is shown instead.
		if (!this.bottomText.isEmpty())
		{
			if (this.bottomText.contains("("))
			{
				FontRenderer.getInstance().drawRedText(this.bottomText, 158.0F, 2.0F, 1.0F, FontRenderer.RIGHT);
			}
			else
			{
				FontRenderer.getInstance().drawText(this.bottomText, 158.0F, 2.0F, 1.0F, FontRenderer.RIGHT);
			}
		}
		else
		{
			PlayerState.showGold();
		}
	}
	
	/**
	 * order is one-based to match SpellType.index: order 1 returns Heal at list position 0, and
	 * order 0 throws.
	 */
	public final SpellType getSpell(int order)
	{
		return this.spells.get(order - 1);
	}
}
