/*
 * Starts a new game from the menu: it asks for confirmation only when a local save file named
 * "game" exists.
 */
package com.lordaro.endlessnight;

import com.badlogic.gdx.Gdx;

final class NewGameAction implements Runnable {
   private MenuScreen menu;

   NewGameAction(MenuScreen menu) {
      this.menu = menu;
   }

   public final void run() {
      SoundPlayer.getInstance().playSound("sound/click.wav");
      // With a save present it switches to confirmation page 2 and leaves the state untouched.
      // Otherwise it resets the state immediately.
      if(Gdx.files.local("game").exists()) {
         this.menu.selected = 2;
      } else {
         PlayerState.getInstance().reset();
      }

   }
}
