/*
 * A map point whose key is built from the registry's map count at construction and its cell, e.g.
 * "map2x5y3".
 */
package com.lordaro.endlessnight;

final class KeyedMapPoint extends MapPoint {
   final String key;

   KeyedMapPoint(MapRegistry registry, int column, int row) {
      super(registry, column, row);
      this.key = "map" + registry.maps.size() + "x" + column + "y" + row;
   }
}
