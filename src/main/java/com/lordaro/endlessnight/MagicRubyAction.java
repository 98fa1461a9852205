/*
 * Opens a chest, adds 1 to the player's attack bonus, and shows "Magic Ruby: +1 attack" with 2 as
 * the second argument.
 */
package com.lordaro.endlessnight;

final class MagicRubyAction implements Runnable {
   MagicRubyAction(MapRegistry registry) {
   }

   public final void run() {
      GoldCounter.openChest();
      PlayerState.getInstance().addAttackBonus(1);
      MessagePanel.getInstance().setItem("Magic Ruby: +" + 1 + " attack", 2);
   }
}
