/*
 * Opens a chest through GoldCounter, then passes 120 to GoldCounter.addHealth.
 */
package com.lordaro.endlessnight;

final class HealLargeAction implements Runnable {
   HealLargeAction(MapRegistry registry) {
   }

   public final void run() {
      GoldCounter.openChest();
      GoldCounter.addHealth(120);
   }
}
