/*
 * A menu text line with a touch rectangle and an optional action; buttons with a null action are
 * drawn but never run.
 */
package com.lordaro.endlessnight;

final class MenuButton {
   int height;
   int width;
   int x;
   String text;
   int y;
   final Runnable action;

   MenuButton(MenuScreen menu, String text, int y, Runnable action) {
      this.action = action;
      this.text = text;
      // Centres the text on x = 80 using integer division: a 41-pixel text gives 80 - 20 = 60 and
      // spans 60 to 101.
      this.x = 80 - FontRenderer.getInstance().measureWidth(text) / 2;
      this.y = y;
      this.width = FontRenderer.getInstance().measureWidth(text);
      this.height = 8;
   }
}
