package com.lordaro.endlessnight;

public final class ValueMapPoint extends MapPoint {
   final int valueA;
   final int valueB;
   final int valueC;

   /**
    * The fields and constructor match RangeMapPoint; there is no key, and the three ints are
    * stored as given.
    */
   ValueMapPoint(MapRegistry registry, int column, int row, int valueA, int valueB, int valueC) {
      super(registry, column, row);
      this.valueA = valueA;
      this.valueB = valueB;
      this.valueC = valueC;
   }
}
