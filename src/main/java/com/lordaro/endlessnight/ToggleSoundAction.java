/*
 * Menu action that flips the sound setting, then relabels and re-centres the button that shows it.
 */
package com.lordaro.endlessnight;

final class ToggleSoundAction implements Runnable {
   private MenuScreen menu;

   ToggleSoundAction(MenuScreen menu) {
      this.menu = menu;
   }

   public final void run() {
      // A click plays both before and after the toggle, so it is heard whichever way sound
      // switches.
      SoundPlayer.getInstance().playSound("sound/click.wav");
      Settings.getInstance().toggleSound();
      SoundPlayer.getInstance().playSound("sound/click.wav");
      // Slot 2 of the current page must be the sound button, which holds only on page 1.
      MenuButton button = this.menu.buttonPages.get(this.menu.selected)[2];
      String label = Settings.getInstance().getSoundLabel();
      button.text = label;
      // Centres on x 80 like the other option buttons, with a width one less than measured: a
      // label 36 wide gets x 62 and width 35.
      button.x = 80 - FontRenderer.getInstance().measureWidth(label) / 2;
      button.width = FontRenderer.getInstance().measureWidth(label) - 1;
   }
}
