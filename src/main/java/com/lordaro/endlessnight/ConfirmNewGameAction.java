/*
 * Plays the click sound, returns the menu to page zero, then resets the player state to start a
 * new game.
 */
package com.lordaro.endlessnight;

final class ConfirmNewGameAction implements Runnable {
   private MenuScreen menu;

   ConfirmNewGameAction(MenuScreen menu) {
      this.menu = menu;
   }

   public final void run() {
      SoundPlayer.getInstance().playSound("sound/click.wav");
      this.menu.selected = 0;
      PlayerState.getInstance().reset();
   }
}
