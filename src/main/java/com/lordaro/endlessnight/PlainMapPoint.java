/*
 * A map point that holds only its column and row, with no key.
 */
package com.lordaro.endlessnight;

final class PlainMapPoint extends MapPoint {
   PlainMapPoint(MapRegistry registry, int column, int row) {
      super(registry, column, row);
   }
}
