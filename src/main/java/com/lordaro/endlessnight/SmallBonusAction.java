/*
 * Opens a chest through GoldCounter, then passes 5 to GoldCounter.addBonus.
 */
package com.lordaro.endlessnight;

final class SmallBonusAction implements Runnable {
   SmallBonusAction(MapRegistry registry) {
   }

   public final void run() {
      GoldCounter.openChest();
      GoldCounter.addBonus(5);
   }
}
