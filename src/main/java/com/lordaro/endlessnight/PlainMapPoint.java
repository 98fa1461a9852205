package com.lordaro.endlessnight;

final class PlainMapPoint extends MapPoint {
   PlainMapPoint(MapRegistry registry, int column, int row, byte marker) {
      this(registry, column, row);
   }

   /**
    * Carries only the column and row, and builds no key.
    */
   private PlainMapPoint(MapRegistry registry, int column, int row) {
      super(registry, column, row, (byte)0);
   }
}
