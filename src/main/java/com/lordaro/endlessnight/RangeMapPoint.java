package com.lordaro.endlessnight;

public final class RangeMapPoint extends MapPoint {
   final int valueA;
   final int valueB;
   final int valueC;

   /**
    * Builds no key, unlike the keyed point types; the three ints are stored as given.
    */
   RangeMapPoint(MapRegistry registry, int column, int row, int valueA, int valueB, int valueC) {
      super(registry, column, row);
      this.valueA = valueA;
      this.valueB = valueB;
      this.valueC = valueC;
   }
}
