/*
 * Shows an event as a screen of up to three choices. open loads the event for a location from
 * EventDeck, clears the message, enters the event and switches the phase to SCREEN, after which
 * PhaseController calls handleInput and render each frame. Both read items 0 to 2 of the shared
 * event, bind them in order to the top, middle and bottom side slots, and pass a touched item to
 * EventDeck.chooseItem.
 */
package com.lordaro.endlessnight;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;

public final class ChoiceScreen
{
	private static ChoiceScreen instance;
	
	private ItemGroup event;
	private String message;
	
	public static ChoiceScreen getInstance()
	{
		if (instance == null) instance = new ChoiceScreen();
		return instance;
	}
	
	/**
	 * With no text, the name alone sits 4 above the slot's y; otherwise the name goes to y + 9 and
	 * the text to y - 1. Both start 18 right of the slot so they clear its 16-wide button.
	 */
	private static void drawChoiceLabel(String name, String text, Vector2 position)
	{
		if (text.isEmpty())
		{
			FontRenderer.getInstance().drawText(name, position.x + 18, position.y + 4, 1.0F, FontRenderer.LEFT);
		}
		else
		{
			FontRenderer.getInstance().drawText(name, position.x + 18, position.y + 9, 1.0F, FontRenderer.LEFT);
			FontRenderer.getInstance().drawText(text, position.x + 18, position.y - 1, 1.0F, FontRenderer.LEFT);
		}
	}
	
	public final void open(int location)
	{
		// event must be set here before handleInput or render runs, since both dereference it.
		event = EventDeck.getInstance().loadEvent(location);
		message = "";
		
		EventDeck.getInstance().enterEvent(event);
		
		PhaseController.getInstance().setState(PhaseController.SCREEN);
	}
	
	/**
	 * A non-empty message is drawn at y 80 under the title; open resets it to empty.
	 */
	public final void setMessage(String newMessage)
	{
		message = newMessage;
	}
	
	/**
	 * Needs an event with at least three items. An order of -1 marks a slot with no button, and
	 * touches there are ignored. Back or Escape closes the event, but the item
	 * checks below still run in the same frame.
	 */
	public final void handleInput()
	{
		if (TouchInput.getInstance().isBackPressed() || Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE))
		{
			EventDeck.getInstance().closeEvent();
		}
		
		ItemBase item1 = event.items[0];
		
		if ((item1.order != -1) && TouchInput.getInstance().isButtonTouched(TouchInput.sideTopSlot))
		{
			EventDeck.getInstance().chooseItem(item1);
		}
		
		ItemBase item2 = event.items[1];
		
		if ((item2.order != -1) && TouchInput.getInstance().isButtonTouched(TouchInput.sideMidSlot))
		{
			EventDeck.getInstance().chooseItem(item2);
		}
		
		ItemBase item3 = event.items[2];
		
		if ((item3.order != -1) && TouchInput.getInstance().isButtonTouched(TouchInput.sideBottomSlot))
		{
			EventDeck.getInstance().chooseItem(item3);
		}
	}
	
	public final void render()
	{
		SpriteRenderer.getInstance().drawTexture(event.subtitle, 0.0F, 0.0F);
		
		FontRenderer.getInstance().drawText(event.title, 80.0F, 110.0F, 1.0F, FontRenderer.CENTER);
		
		if (!message.isEmpty()) FontRenderer.getInstance().drawText(message, 80.0F, 80.0F, 1.0F, FontRenderer.CENTER);
		
		// Gold is shown only when at least one item is an ObjectItem.
		boolean showGold = false;
		
		for (ItemBase item : event.items)
		{
			if (item instanceof ObjectItem)
			{
				showGold = true;
				break;
			}
		}
		
		if (showGold) PlayerState.showGold();
		
		ItemBase item1 = event.items[0];
		
		if (item1.order != -1) TouchInput.getInstance().drawButton(item1.order, TouchInput.sideTopSlot);
		
		// The label is drawn even when order is -1, so a slot without a button still shows its
		// name and text.
		drawChoiceLabel(item1.name, item1.text, TouchInput.sideTopSlot);
		
		ItemBase item2 = event.items[1];
		
		if (item2.order != -1) TouchInput.getInstance().drawButton(item2.order, TouchInput.sideMidSlot);
		
		drawChoiceLabel(item2.name, item2.text, TouchInput.sideMidSlot);
		
		ItemBase item3 = event.items[2];
		
		if (item3.order != -1) TouchInput.getInstance().drawButton(item3.order, TouchInput.sideBottomSlot);
		
		drawChoiceLabel(item3.name, item3.text, TouchInput.sideBottomSlot);
	}
	
	public final ItemGroup getEvent()
	{
		return event;
	}
}
