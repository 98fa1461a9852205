/*
 * A map point holding three strings and a key built from the registry's map count and its cell.
 */
package com.lordaro.endlessnight;

final class StringMapPoint extends MapPoint {
   final String enemy;
   final String wonMessage;
   final String thirdText;
   final String key;

   StringMapPoint(MapRegistry registry, int column, int row, String enemy, String wonMessage, String thirdText) {
      super(registry, column, row);
      this.enemy = enemy;
      this.wonMessage = wonMessage;
      this.thirdText = thirdText;
      // With 0 maps registered, column 2 and row 6, the key is "map0x2y6".
      this.key = "map" + registry.maps.size() + "x" + column + "y" + row;
   }
}
