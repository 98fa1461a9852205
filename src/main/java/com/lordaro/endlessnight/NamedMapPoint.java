/*
 * A map point whose key joins the registry's map count at construction with its column and row,
 * e.g. "map0x4y7".
 */
package com.lordaro.endlessnight;

final class NamedMapPoint extends MapPoint {
   final String key;

   NamedMapPoint(MapRegistry registry, int column, int row) {
      super(registry, column, row);
      this.key = "map" + registry.maps.size() + "x" + column + "y" + row;
   }
}
