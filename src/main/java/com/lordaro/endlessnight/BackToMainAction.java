/*
 * Plays the click sound and switches the shared menu back to its first button page.
 */
package com.lordaro.endlessnight;

final class BackToMainAction implements Runnable {
   private MenuScreen menu;

   BackToMainAction(MenuScreen menu) {
      this.menu = menu;
   }

   public final void run() {
      SoundPlayer.getInstance().playSound("sound/click.wav");
      this.menu.selected = 0;
   }
}
