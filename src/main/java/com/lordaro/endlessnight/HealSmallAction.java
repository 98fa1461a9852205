/*
 * Opens a chest through GoldCounter, then passes 5 to GoldCounter.addBonus.
 */
package com.lordaro.endlessnight;

final class HealSmallAction implements Runnable {
   HealSmallAction(MapRegistry registry) {
   }

   public final void run() {
      GoldCounter.openChest();
      GoldCounter.addBonus(5);
   }
}
