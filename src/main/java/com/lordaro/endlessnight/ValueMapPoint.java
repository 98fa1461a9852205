package com.lordaro.endlessnight;

public final class ValueMapPoint extends MapPoint {
   final int location;
   final int valueB;
   final int valueC;

   /**
    * Like RangeMapPoint it builds no key, and the three ints are stored as given.
    */
   ValueMapPoint(MapRegistry registry, int column, int row, int location, int valueB, int valueC) {
      super(registry, column, row);
      this.location = location;
      this.valueB = valueB;
      this.valueC = valueC;
   }
}
