/*
 * Opens a chest, adds 1 to the player's defense bonus, and shows "Magic Diamond: +1 defense" with
 * 3 as the second argument.
 */
package com.lordaro.endlessnight;

final class MagicDiamondAction implements Runnable {
   MagicDiamondAction(MapRegistry registry) {
   }

   public final void run() {
      GoldCounter.openChest();
      PlayerState.getInstance().addDefenseBonus(1);
      MessagePanel.getInstance().setItem("Magic Diamond: +" + 1 + " defense", 3);
   }
}
