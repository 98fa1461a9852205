/*
 * Opens a chest through GoldCounter, then passes 30 to GoldCounter.addHealth.
 */
package com.lordaro.endlessnight;

final class MaxHealthLargeAction implements Runnable {
   MaxHealthLargeAction(MapRegistry registry) {
   }

   public final void run() {
      GoldCounter.openChest();
      GoldCounter.addHealth(30);
   }
}
