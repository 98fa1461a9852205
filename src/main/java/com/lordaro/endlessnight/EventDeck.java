/*
 * Builds the ItemGroup that ChoiceScreen shows for a location and handles the player's choices in
 * it. The intro keeps its current page in page: each Next advances it and reopens location 0,
 * which rebuilds the group from the new page, and closing resets it. Shops list up to three wares
 * from InventoryScreen's tables, each wrapped in an ObjectItem whose value is the ware itself. buy
 * compares that ware's index with what PlayerState already owns before it spends gold and saves.
 */
package com.lordaro.endlessnight;

/**
 * The events that ChoiceScreen shows: location 0 is the intro that a new game opens, paged through,
 * and locations 1 to 6 are the village's shops.
 */
public final class EventDeck
{
	private static EventDeck instance;
	
	/**
	 * Each intro page: title, three lines of text, the picture and the page number.
	 */
	private final ItemData[] intro = {
		new ItemData(this, "Endless Night", "The sun set one evening", "and never rose again.", "", "texture/intro/intro1.png", 1, 0, 0),
		new ItemData(this, "The Dark", "Shadows crept out of", "the old crypt below", "the village.", "texture/intro/intro2.png", 2, 0, 0),
		new ItemData(this, "The Village", "Doors were barred and", "fires kept burning.", "", "texture/intro/intro3.png", 3, 0, 0),
		new ItemData(this, "The Voice", "Deep in the crypt", "a Death Speaker calls", "the dead to rise.", "texture/intro/intro4.png", 4, 0, 0),
		new ItemData(this, "The Dead", "At its word the dead", "walk the graveyard.", "", "texture/intro/intro5.png", 5, 0, 0),
		new ItemData(this, "The Heroine", "You wake in the crypt", "with empty hands.", "", "texture/intro/intro6.png", 6, 0, 0),
		new ItemData(this, "Your Task", "Find the Death Speaker", "and end the night.", "", "texture/intro/intro7.png", 7, 0, 0)
	};
	
	/**
	 * The wares of each shop, by location: armours, weapons and spells, as indices into
	 * InventoryScreen's tables.
	 */
	private static final int[][] WARES = { {}, { 2, 3, 4 }, { 2, 3, 4 }, { 2, 3, 4 }, { 5, 6, 7 }, { 5, 6, 7 }, { 5, 6 } };
	/**
	 * Shop titles by location; entry 0 lines up with the intro, which never reads it.
	 */
	private static final String[] SHOPS = { "", "Tailor", "Smithy", "Library", "Armourer", "Weaponsmith", "Mage Tower" };
	
	/**
	 * Zero-based index into intro, while the page number stored in each entry is one higher.
	 */
	private int page;
	
	public static EventDeck getInstance()
	{
		if (instance == null) instance = new EventDeck();
		return instance;
	}
	
	public final ItemGroup loadEvent(int location)
	{
		if (location == 0)
		{
			ItemData data = intro[page];
			// The last entry's page number equals intro.length, so only the last page offers Begin
			// instead of Next.
			return new ItemGroup(this, data.title, data.image, new ItemBase[] { new PairItem(this, data.description, data.effect), new PairItem(this, data.flavor, ""), new StringItem(this, data.power < intro.length ? "Next" : "Begin") });
		}
		
		// Blank pairs fill the unused slots, so the Mage Tower's two wares leave its third slot
		// empty.
		ItemBase[] items = { new PairItem(this, "", ""), new PairItem(this, "", ""), new PairItem(this, "", "") };
		for (int slot = 0; slot < WARES[location].length; slot++)
		{
			String name;
			int price;
			Object ware;
			int index = WARES[location][slot];
			// Shops 1 and 4 sell armours, 2 and 5 weapons, 3 and 6 spells.
			switch (location % 3)
			{
				case 1:
					ware = InventoryScreen.getInstance().getArmor(index);
					name = ((ArmorType) ware).name;
					price = ((ArmorType) ware).price;
					break;
				case 2:
					ware = InventoryScreen.getInstance().getWeapon(index);
					name = ((WeaponType) ware).name;
					price = ((WeaponType) ware).price;
					break;
				default:
					ware = InventoryScreen.getInstance().getSpell(index);
					name = ((SpellType) ware).name;
					price = ((SpellType) ware).price;
			}
			// The ware itself becomes the item's value, and buy later dispatches on its type.
			items[slot] = new ObjectItem(this, ware);
			items[slot].name = name;
			items[slot].text = price + " gold";
			items[slot].order = 2;
		}
		// Every shop uses the same interior picture; only the title comes from SHOPS.
		return new ItemGroup(this, SHOPS[location], "texture/background/interior.png", items);
	}
	
	/**
	 * Entering an event is heard like any other change of screen.
	 */
	public final void enterEvent(ItemGroup event)
	{
		SoundPlayer.getInstance().playSound("sound/click.wav");
	}
	
	/**
	 * Back to the dungeon; the intro starts from its first page next time.
	 */
	public final void closeEvent()
	{
		page = 0;
		MessagePanel.getInstance().setMessage("");
		PhaseController.getInstance().setState(PhaseController.MESSAGE);
		SoundPlayer.getInstance().playSound("sound/click.wav");
	}
	
	/**
	 * A StringItem turns the intro's page, or closes it after the last. A ware is bought when the
	 * gold suffices and it is better than what is owned.
	 */
	public final void chooseItem(ItemBase item)
	{
		if (item instanceof StringItem)
		{
			if (page < intro.length - 1)
			{
				page++;
				// Reopening location 0 rebuilds the group from the page just advanced to.
				ChoiceScreen.getInstance().open(0);
			}
			else
			{
				closeEvent();
			}
		}
		else if (item instanceof ObjectItem)
		{
			// Other item types, such as the blank pairs, match neither branch and do nothing.
			buy(((ObjectItem) item).value, item.name);
		}
	}
	
	private void buy(Object ware, String name)
	{
		PlayerState player = PlayerState.getInstance();
		int index;
		int owned;
		int price;
		if (ware instanceof ArmorType)
		{
			index = ((ArmorType) ware).index;
			owned = player.getLevel();
			price = ((ArmorType) ware).price;
		}
		else if (ware instanceof WeaponType)
		{
			index = ((WeaponType) ware).index;
			owned = player.getAttack();
			price = ((WeaponType) ware).price;
		}
		else
		{
			index = ((SpellType) ware).index;
			owned = player.getUnlockLevel();
			price = ((SpellType) ware).price;
		}
		
		// Owning a higher tier counts as owning every lower one: with armour 3, a shop offering 2,
		// 3 and 4 sells only 4. This check comes first, so an owned ware never reports missing
		// gold.
		if (index <= owned)
		{
			ChoiceScreen.getInstance().setMessage("Already owned");
			SoundPlayer.getInstance().playSound("sound/blocked.wav");
		}
		else if (player.getGold() < price)
		{
			ChoiceScreen.getInstance().setMessage("Not enough gold");
			SoundPlayer.getInstance().playSound("sound/blocked.wav");
		}
		else
		{
			// Gold is taken before the tier is set, and PlayerState.save then keeps both.
			player.addGold(-price);
			if (ware instanceof ArmorType) player.setLevel(index);
			else if (ware instanceof WeaponType) player.setAttack(index);
			else player.setUnlockLevel(index);
			PlayerState.save();
			ChoiceScreen.getInstance().setMessage("Bought " + name);
			SoundPlayer.getInstance().playSound("sound/coin.wav");
		}
	}
}
