/*
 * A map point carrying an action and a key built from the registry's map count and its cell.
 */
package com.lordaro.endlessnight;

final class RunnableMapPoint extends MapPoint {
   final Runnable action;
   final String key;

   RunnableMapPoint(MapRegistry registry, int column, int row, Runnable action) {
      super(registry, column, row);
      this.action = action;
      // The key uses the map count at construction time: with 1 map registered, column 3 and row 9
      // give "map1x3y9".
      this.key = "map" + registry.maps.size() + "x" + column + "y" + row;
   }
}
