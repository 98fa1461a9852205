/*
 * Immutable pair of a screen position and a source rectangle on the tile sheet, both fixed at
 * construction.
 */
package com.lordaro.endlessnight;

/**
 * Where a tile region is drawn (x, y) and which region of the tile sheet it is. The map is unused.
 */
final class TileSlot {
   final int x;
   final int y;
   final int srcX;
   final int srcY;
   final int srcWidth;
   final int srcHeight;

   TileSlot(TileMap map, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight) {
      this.x = x;
      this.y = y;
      this.srcX = srcX;
      this.srcY = srcY;
      this.srcWidth = srcWidth;
      this.srcHeight = srcHeight;
   }
}
