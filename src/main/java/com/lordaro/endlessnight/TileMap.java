/*
 * Draws map tiles into fixed screen slots shifted by a shared offset, and answers whether a tile
 * path can be walked on. It is a singleton whose constructor fills both tables once. Callers set
 * the offset, then call drawTile for each slot index. The walkability keys are the texture paths
 * MapLevel produces, including the empty string.
 */
package com.lordaro.endlessnight;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.HashMap;

public final class TileMap {
   private static TileMap instance;
   /**
    * Thirteen slots, indices 0 to 12. Each gives drawTile a position and source rectangle; an
    * index outside that range makes ArrayList.get throw.
    */
   private ArrayList<TileSlot> slots = new ArrayList<TileSlot>();
   /**
    * Maps each tile texture path to whether it can be walked on.
    */
   private HashMap<String, Boolean> tileWalkable = new HashMap<String, Boolean>();
   private Vector2 offset = new Vector2();

   private TileMap() {
      this.slots.add(new TileSlot(this, 0, 0, 0, 0, 80, 120));
      this.slots.add(new TileSlot(this, 80, 0, 80, 0, 80, 120));
      this.slots.add(new TileSlot(this, 0, 0, 160, 0, 80, 120));
      this.slots.add(new TileSlot(this, 80, 0, 240, 0, 80, 120));
      this.slots.add(new TileSlot(this, 0, 0, 320, 0, 160, 120));
      this.slots.add(new TileSlot(this, 0, 0, 480, 0, 80, 120));
      this.slots.add(new TileSlot(this, 80, 0, 560, 0, 80, 120));
      this.slots.add(new TileSlot(this, 0, 0, 0, 120, 80, 120));
      this.slots.add(new TileSlot(this, 80, 0, 80, 120, 80, 120));
      this.slots.add(new TileSlot(this, 0, 0, 160, 120, 160, 120));
      this.slots.add(new TileSlot(this, 0, 0, 320, 120, 80, 120));
      this.slots.add(new TileSlot(this, 80, 0, 400, 120, 80, 120));
      this.slots.add(new TileSlot(this, 0, 0, 480, 120, 160, 120));
      // These twenty keys cover every path MapLevel assigns for codes 0 to 19. The empty path,
      // code 0, counts as blocked.
      this.tileWalkable.put("", false);
      this.tileWalkable.put("texture/tile/dungeon_floor.png", true);
      this.tileWalkable.put("texture/tile/dungeon_wall.png", false);
      this.tileWalkable.put("texture/tile/dungeon_door.png", true);
      this.tileWalkable.put("texture/tile/dungeon_ceiling.png", true);
      this.tileWalkable.put("texture/tile/pillar_exterior.png", false);
      this.tileWalkable.put("texture/tile/pillar_interior.png", false);
      this.tileWalkable.put("texture/tile/grass.png", true);
      this.tileWalkable.put("texture/tile/tree.png", false);
      this.tileWalkable.put("texture/tile/water.png", false);
      this.tileWalkable.put("texture/tile/chest_interior.png", true);
      this.tileWalkable.put("texture/tile/chest_exterior.png", true);
      this.tileWalkable.put("texture/tile/medieval_house.png", false);
      this.tileWalkable.put("texture/tile/medieval_door.png", true);
      this.tileWalkable.put("texture/tile/grave_cross.png", false);
      this.tileWalkable.put("texture/tile/grave_stone.png", false);
      this.tileWalkable.put("texture/tile/skull_pile.png", false);
      this.tileWalkable.put("texture/tile/hay_pile.png", true);
      this.tileWalkable.put("texture/tile/locked_door.png", false);
      this.tileWalkable.put("texture/tile/death_speaker.png", true);
   }

   public static TileMap getInstance() {
      if(instance == null) {
         instance = new TileMap();
      }

      return instance;
   }

   /**
    * Stored as floats but set from ints, so the casts in drawTile return the values exactly.
    */
   public final void setOffset(int x, int y) {
      this.offset.set(x, y);
   }

   /**
    * The offset is added to the slot's position but not to its source rectangle, so the whole
    * layout shifts without changing which part of the texture is shown.
    */
   public final void drawTile(String path, int index) {
      TileSlot slot = this.slots.get(index);
      SpriteRenderer.getInstance().drawTextureRegion(path, slot.x + (int)this.offset.x, slot.y + (int)this.offset.y, slot.srcX, slot.srcY, slot.srcWidth, slot.srcHeight);
   }

   /**
    * The Boolean is unboxed on return. A key not in the table, including null, gives null and
    * throws NullPointerException.
    */
   public final boolean isWalkable(String key) {
      return this.tileWalkable.get(key);
   }
}
