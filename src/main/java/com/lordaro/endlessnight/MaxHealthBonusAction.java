/*
 * Opens a chest through GoldCounter, then passes 15 to GoldCounter.addHealth.
 */
package com.lordaro.endlessnight;

final class MaxHealthBonusAction implements Runnable {
   MaxHealthBonusAction(MapRegistry registry) {
   }

   public final void run() {
      GoldCounter.openChest();
      GoldCounter.addHealth(15);
   }
}
