package com.lordaro.endlessnight;

/**
 * Column and row are fixed at creation; the registry is unused here.
 */
public abstract class MapPoint {
   public final int column;
   public final int row;

   MapPoint(MapRegistry registry, int column, int row) {
      this.column = column;
      this.row = row;
   }
}
