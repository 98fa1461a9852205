/*
 * Holds its own cell plus a stored floor, column and row triple taken from the constructor. It
 * builds no key.
 */
package com.lordaro.endlessnight;

public final class RangeMapPoint extends MapPoint {
   final int toFloor;
   final int toColumn;
   final int toRow;

   RangeMapPoint(MapRegistry registry, int column, int row, int toFloor, int toColumn, int toRow) {
      super(registry, column, row);
      this.toFloor = toFloor;
      this.toColumn = toColumn;
      this.toRow = toRow;
   }
}
