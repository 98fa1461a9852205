package com.lordaro.endlessnight;

public final class ValueMapPoint extends MapPoint {
   final int valueA;
   final int valueB;
   final int valueC;

   ValueMapPoint(MapRegistry registry, int column, int row, int valueA, int valueB, int valueC, byte marker) {
      this(registry, column, row, valueA, valueB, valueC);
   }

   /**
    * The fields and constructor match RangeMapPoint; there is no key, and the three ints are
    * stored as given.
    */
   private ValueMapPoint(MapRegistry registry, int column, int row, int valueA, int valueB, int valueC) {
      super(registry, column, row, (byte)0);
      this.valueA = valueA;
      this.valueB = valueB;
      this.valueC = valueC;
   }
}
