/*
 * Menu action that clicks, advances the arrow mode setting, then rewrites and re-centres the
 * button that shows it.
 */
package com.lordaro.endlessnight;

final class CycleArrowModeAction implements Runnable {
   private MenuScreen menu;

   CycleArrowModeAction(MenuScreen menu) {
      this.menu = menu;
   }

   public final void run() {
      SoundPlayer.getInstance().playSound("sound/click.wav");
      Settings.getInstance().cycleArrowMode();
      // Slot 0 of the current page must be the arrow mode button, which holds only on page 1.
      MenuButton button = this.menu.buttonPages.get(this.menu.selected)[0];
      // Read after the cycle, so the button shows the new mode; a label 30 wide gets x 65 and
      // width 29.
      String label = Settings.getInstance().getArrowModeLabel();
      button.text = label;
      // Re-centres the button on x 80 for the new label. The width is one less than measured,
      // unlike in the MenuButton constructor.
      button.x = 80 - FontRenderer.getInstance().measureWidth(label) / 2;
      button.width = FontRenderer.getInstance().measureWidth(label) - 1;
   }
}
