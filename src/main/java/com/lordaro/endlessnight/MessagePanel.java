/*
 * Runs the walking view that other screens return to. Each frame it reads back, the top-right
 * button and movement, and it can show either a message or a pending found item. While an item is
 * pending, back or the top-right button only dismisses it, and movement is blocked. After a
 * successful step, standing on one of the current map's points saves; otherwise, on maps with
 * NPCs, a growing chance decides whether a random encounter starts.
 */
package com.lordaro.endlessnight;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.MathUtils;

public final class MessagePanel
{
	private static MessagePanel instance;
	
	private String message;
	/**
	 * An empty string means no item is pending; setMessage also clears it.
	 */
	private String pendingItem;
	private int itemIndex;
	/**
	 * Starts at 0 and returns to 0 whenever an encounter starts.
	 */
	private float chance;
	
	public static MessagePanel getInstance()
	{
		if (instance == null) instance = new MessagePanel();
		return instance;
	}
	
	public final void setMessage(String newMessage)
	{
		this.message = newMessage;
		this.pendingItem = "";
	}
	
	/**
	 * Leaves message unchanged; render shows the item only while message is empty.
	 */
	public final void setItem(String item, int newItemIndex)
	{
		this.pendingItem = item;
		this.itemIndex = newItemIndex;
	}
	
	public final void update()
	{
		if (TouchInput.getInstance().isBackPressed() || Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE))
		{
			// Back first dismisses a pending item, and it goes to the MENU phase only when none is
			// pending.
			if (!this.pendingItem.isEmpty())
			{
				this.pendingItem = "";
			}
			else
			{
				PhaseController.getInstance().setState(PhaseController.MENU);
			}
			SoundPlayer.getInstance().playSound("sound/click.wav");
		}
		
		if (TouchInput.getInstance().isButtonTouched(TouchInput.topRightSlot))
		{
			if (this.pendingItem.isEmpty())
			{
				InventoryScreen.getInstance().setMessages("", "");
				
				PhaseController.getInstance().setState(PhaseController.INVENTORY);
				
				SoundPlayer.getInstance().playSound("sound/click.wav");
			}
			else
			{
				this.pendingItem = "";
				
				SoundPlayer.getInstance().playSound("sound/click.wav");
			}
		}
		
		// Because of the &&, processInput is not called at all while an item is pending.
		if (this.pendingItem.isEmpty() && PlayerState.getInstance().processInput())
		{
			if (MapRegistry.isPlayerAt(DungeonMap.getInstance().getCurrentMap().points))
			{
				PlayerState.save();
			}
			else if (DungeonMap.getInstance().getCurrentMap().npcs.length > 0)
			{
				// Random encounter chance grows with every step without a fight
				if (MathUtils.random() < this.chance)
				{
					this.chance = 0.0F;
					
					// MathUtils.random(int) is inclusive, so this picks any index from 0 to
					// npcs.length - 1.
					Battle.getInstance().startEncounter(DungeonMap.getInstance().getCurrentMap().npcs[MathUtils.random(DungeonMap.getInstance().getCurrentMap().npcs.length - 1)], "");
				}
				else
				{
					this.chance += 0.05F;
					
					// randomTriangular(min, max) draws between the raised chance and 0.3, most
					// often near the midpoint; from 0 the chance becomes a value between 0.05 and
					// 0.3, most likely around 0.175.
					this.chance = MathUtils.randomTriangular(this.chance, 0.3F);
				}
			}
		}
	}
	
	public final void render()
	{
		DungeonMap.getInstance().render(PlayerState.getInstance().getX(), PlayerState.getInstance().getY(), PlayerState.getInstance().getFacing());
		
		FontRenderer.getInstance().drawText(PlayerState.getInstance().getFacing(), 80.0F, 110.0F, 1.0F, FontRenderer.CENTER);
		
		if (!this.message.isEmpty())
		{
			FontRenderer.getInstance().drawText(this.message, 80.0F, 60.0F, 1.0F, FontRenderer.CENTER);
		}
		else if (!this.pendingItem.isEmpty())
		{
			FontRenderer.getInstance().drawText(this.pendingItem, 80.0F, 40.0F, 1.0F, FontRenderer.CENTER);
			if (this.itemIndex == -1)
			{
				// With itemIndex -1 the text is treated as gold: every non-digit is stripped and
				// the rest parsed, so "25 gold" draws 25. Text without digits throws
				// NumberFormatException.
				GoldCounter.getInstance().drawGold(Integer.parseInt(this.pendingItem.replaceAll("[\\D]","")));
			}
			else
			{
				// itemIndex << 5 selects the 32-pixel column in the loot sheet; index 3 reads x
				// 96.
				SpriteRenderer.getInstance().drawTextureRegion("texture/loot/item.png", 64.0F, 0.0F, this.itemIndex << 5, 0, 32, 32);
			}
		}
		
		// The navigation buttons appear only when no item is pending; otherwise a single close
		// button is drawn at top right.
		if (this.pendingItem.isEmpty())
		{
			MapRenderer.getInstance().draw();
			
			TouchInput.getInstance().drawButton(0, TouchInput.topRightSlot);
			
			TouchInput.getInstance().drawButton(4, TouchInput.forwardSlot);
			
			TouchInput.getInstance().drawButton(5, TouchInput.backSlot);
			
			TouchInput.getInstance().drawButton(6, TouchInput.turnLeftSlot);
			
			TouchInput.getInstance().drawButton(7, TouchInput.turnRightSlot);
		}
		else
		{
			TouchInput.getInstance().drawButton(7, TouchInput.topRightSlot);
		}
	}
}
