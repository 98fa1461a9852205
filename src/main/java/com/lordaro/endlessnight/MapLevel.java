/*
 * Builds one level from a grid of integer tile codes, turning each code into a tile texture path
 * stored in a row-by-column array. It also keeps the level's name, background, music, NPC names
 * and map points. The resulting path strings are the keys TileMap uses to decide walkability, so
 * both tables must list the same paths.
 */
package com.lordaro.endlessnight;

public final class MapLevel {
   public final String background;
   public final int height;
   public final String music;
   public final String name;
   public final String[] npcs;
   public final MapPoint[] points;
   public final String[][] tiles;
   public final int width;

   /**
    * The npcs and points arrays are kept as given, not copied, so later changes to them show up in
    * the level.
    */
   MapLevel(MapRegistry registry, String name, String background, String music, int[][] layout, String[] npcs, MapPoint[] points) {
      this.name = name;
      this.background = background;
      this.music = music;
      // Width comes from the first row only, so layout must have at least one row and every row
      // must be at least that long. Otherwise the loop throws ArrayIndexOutOfBoundsException.
      // Entries past the first row's length are ignored.
      this.width = layout[0].length;
      this.height = layout.length;
      this.npcs = npcs;
      this.points = points;
      // Indexed as tiles[row][column]. For the layout {{2,2},{2,1}}, width and height are both 2
      // and tiles[1][1] becomes the dungeon floor path.
      this.tiles = new String[this.height][this.width];

      for(int row = 0; row < this.height; ++row) {
         for(int column = 0; column < this.width; ++column) {
            // A code outside 0 to 19 matches no case and leaves that cell null. A null cell is not
            // a key in TileMap's walkability table.
            switch(layout[row][column]) {
            case 0:
               // Code 0 gives the empty path, which TileMap lists as not walkable.
               this.tiles[row][column] = "";
               break;
            case 1:
               this.tiles[row][column] = "texture/tile/dungeon_floor.png";
               break;
            case 2:
               this.tiles[row][column] = "texture/tile/dungeon_wall.png";
               break;
            case 3:
               this.tiles[row][column] = "texture/tile/dungeon_door.png";
               break;
            case 4:
               this.tiles[row][column] = "texture/tile/pillar_exterior.png";
               break;
            case 5:
               this.tiles[row][column] = "texture/tile/dungeon_ceiling.png";
               break;
            case 6:
               this.tiles[row][column] = "texture/tile/grass.png";
               break;
            case 7:
               this.tiles[row][column] = "texture/tile/pillar_interior.png";
               break;
            case 8:
               this.tiles[row][column] = "texture/tile/chest_interior.png";
               break;
            case 9:
               this.tiles[row][column] = "texture/tile/chest_exterior.png";
               break;
            case 10:
               this.tiles[row][column] = "texture/tile/medieval_house.png";
               break;
            case 11:
               this.tiles[row][column] = "texture/tile/medieval_door.png";
               break;
            case 12:
               this.tiles[row][column] = "texture/tile/tree.png";
               break;
            case 13:
               this.tiles[row][column] = "texture/tile/grave_cross.png";
               break;
            case 14:
               this.tiles[row][column] = "texture/tile/grave_stone.png";
               break;
            case 15:
               this.tiles[row][column] = "texture/tile/water.png";
               break;
            case 16:
               this.tiles[row][column] = "texture/tile/skull_pile.png";
               break;
            case 17:
               this.tiles[row][column] = "texture/tile/hay_pile.png";
               break;
            case 18:
               this.tiles[row][column] = "texture/tile/locked_door.png";
               break;
            case 19:
               this.tiles[row][column] = "texture/tile/death_speaker.png";
            }
         }
      }

   }
}
