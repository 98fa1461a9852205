/*
 * Opens a chest through GoldCounter, then adds 2 defense through the same class.
 */
package com.lordaro.endlessnight;

final class DefenseBoostTwoAction implements Runnable {
   DefenseBoostTwoAction(MapRegistry registry) {
   }

   public final void run() {
      GoldCounter.openChest();
      GoldCounter.addDefense(2);
   }
}
