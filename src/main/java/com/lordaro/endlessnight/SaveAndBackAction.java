/*
 * Options-page action that clicks, saves the settings and sends the menu back to page 0.
 */
package com.lordaro.endlessnight;

final class SaveAndBackAction implements Runnable {
   private MenuScreen menu;

   SaveAndBackAction(MenuScreen menu) {
      this.menu = menu;
   }

   public final void run() {
      SoundPlayer.getInstance().playSound("sound/click.wav");
      // Options are saved only here; leaving page 1 with the back key skips this.
      Settings.save();
      this.menu.selected = 0;
   }
}
