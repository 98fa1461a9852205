/*
 * Plays the click sound and switches the menu to the options page, index 1.
 */
package com.lordaro.endlessnight;

final class OptionsAction implements Runnable {
   private MenuScreen menu;

   OptionsAction(MenuScreen menu) {
      this.menu = menu;
   }

   public final void run() {
      SoundPlayer.getInstance().playSound("sound/click.wav");
      this.menu.selected = 1;
   }
}
