/*
 * Draws 16x16 buttons at fixed slot positions and tests whether a new touch, converted through the
 * viewport, lands inside a slot or rectangle. setViewport must be called before any touch test,
 * since it also creates the reused touch vector. Drawing and hit testing apply the same left or
 * right shift to the four arrow slots according to the arrow mode setting, so a button responds
 * where it is drawn. isBackPressed turns a held Android back key into a single press by
 * remembering whether it was already down.
 */
package com.lordaro.endlessnight;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.viewport.Viewport;

public final class TouchInput
{
	private static TouchInput instance;
	private Viewport viewport;
	/**
	 * Reused for every unprojection; null until setViewport is called.
	 */
	private Vector3 touchPoint;
	/**
	 * True while back stays down after being reported once.
	 */
	private boolean keyHeld;
	
	/**
	 * Slots are lower-left corners in viewport units; each button covers 16 units up and right
	 * from there.
	 */
	public static final Vector2 topRightSlot = new Vector2(142.0F, 102.0F);
	public static final Vector2 upperLeftSlot = new Vector2(122.0F, 82.0F);
	public static final Vector2 upperRightSlot = new Vector2(142.0F, 82.0F);
	public static final Vector2 midLeftSlot = new Vector2(122.0F, 62.0F);
	public static final Vector2 midRightSlot = new Vector2(142.0F, 62.0F);
	public static final Vector2 lowerLeftSlot = new Vector2(122.0F, 42.0F);
	public static final Vector2 lowerRightSlot = new Vector2(142.0F, 42.0F);
	public static final Vector2 bottomLeftSlot = new Vector2(122.0F, 22.0F);
	public static final Vector2 bottomRightSlot = new Vector2(142.0F, 22.0F);
	public static final Vector2 forwardSlot = new Vector2(72.0F, 22.0F);
	public static final Vector2 backSlot = new Vector2(72.0F, 2.0F);
	public static final Vector2 turnLeftSlot = new Vector2(52.0F, 2.0F);
	public static final Vector2 turnRightSlot = new Vector2(92.0F, 2.0F);
	/**
	 * The three side slots are stacked 20 apart down the left edge; ChoiceScreen binds its three
	 * items to them.
	 */
	public static final Vector2 sideTopSlot = new Vector2(2.0F, 42.0F);
	public static final Vector2 sideMidSlot = new Vector2(2.0F, 22.0F);
	public static final Vector2 sideBottomSlot = new Vector2(2.0F, 2.0F);
	
	public static TouchInput getInstance()
	{
		if (instance == null) instance = new TouchInput();
		return instance;
	}
	
	/**
	 * order << 4 selects the 16-pixel column in the button sheet; order 4 reads x 64.
	 */
	public final void drawButton(int order, Vector2 slot)
	{
		int x = (int) slot.x;
		// The arrow buttons shift left or right depending on the arrow mode setting
		if (((slot.equals(forwardSlot)) || (slot.equals(turnLeftSlot)) || (slot.equals(turnRightSlot)) || (slot.equals(backSlot))) && (Settings.getInstance().getArrowMode() == 1))
		{
			// For example, forwardSlot draws at x 22 in mode 1 and at x 122 in mode 2.
			x -= 50;
		}
		else if (((slot.equals(forwardSlot)) || (slot.equals(turnLeftSlot)) || (slot.equals(turnRightSlot)) || (slot.equals(backSlot))) && (Settings.getInstance().getArrowMode() == 2))
		{
			x += 50;
		}
		SpriteRenderer.getInstance().drawTextureRegion("texture/interface/button.png", x, slot.y, order << 4, 0, 16, 16);
	}
	
	public final void setViewport(Viewport newViewport)
	{
		this.viewport = newViewport;
		this.touchPoint = new Vector3();
	}
	
	public final boolean isTouchedIn(int x, int y, int width, int height)
	{
		boolean wasTouched = false;
		// justTouched is true only in the frame a touch begins, so holding a touch does not
		// repeat.
		if (Gdx.input.justTouched())
		{
			this.touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0.0F);
			// unproject converts screen pixels, with y pointing down, into viewport units with y
			// pointing up, matching the slot coordinates.
			this.viewport.unproject(this.touchPoint);
			// The edges are inclusive, so a touch exactly at x + width still counts.
			if ((this.touchPoint.x < x) || (this.touchPoint.y < y) || (this.touchPoint.x > x + width) || (this.touchPoint.y > y + height))
			{
				wasTouched = false;
			}
			else
			{
				wasTouched = true;
			}
		}
		return wasTouched;
	}
	
	/**
	 * Uses the same arrow-mode shift as drawButton and a 16x16 box with inclusive edges. For
	 * example, turnLeftSlot in mode 1 responds from x 2 to 18. Slots are matched by value, so
	 * any Vector2 at an arrow slot's coordinates is shifted too.
	 */
	public final boolean isButtonTouched(Vector2 slot)
	{
		boolean wasTouched = false;
		if (Gdx.input.justTouched())
		{
			int x = (int) slot.x;
			if (((slot.equals(forwardSlot)) || (slot.equals(turnLeftSlot)) || (slot.equals(turnRightSlot)) || (slot.equals(backSlot))) && (Settings.getInstance().getArrowMode() == 1))
			{
				x -= 50;
			}
			else if (((slot.equals(forwardSlot)) || (slot.equals(turnLeftSlot)) || (slot.equals(turnRightSlot)) || (slot.equals(backSlot))) && (Settings.getInstance().getArrowMode() == 2))
			{
				x += 50;
			}
			this.touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0.0F);
			this.viewport.unproject(this.touchPoint);
			if (this.touchPoint.x < x)
			{
				wasTouched = false;
			}
			else if (this.touchPoint.y < slot.y)
			{
				wasTouched = false;
			}
			else if (this.touchPoint.x > x + 16)
			{
				wasTouched = false;
			}
			else if (this.touchPoint.y > slot.y + 16.0F)
			{
				wasTouched = false;
			}
			else
			{
				wasTouched = true;
			}
		}
		return wasTouched;
	}
	
	public final boolean isBackPressed()
	{
		boolean wasPressed = false;
		// Report the Android back key only once per press
		if ((Gdx.input.isKeyPressed(Input.Keys.BACK)) && (!this.keyHeld))
		{
			wasPressed = true;
			this.keyHeld = true;
		}
		else
		{
			wasPressed = false;
			// keyHeld clears only on a frame when back is up. Because the first call in a press
			// sets it, a second call in the same frame returns false.
			if (!Gdx.input.isKeyPressed(Input.Keys.BACK)) this.keyHeld = false;
		}
		return wasPressed;
	}
}
