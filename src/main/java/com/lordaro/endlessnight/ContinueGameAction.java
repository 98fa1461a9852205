/*
 * Loads the saved player state, with no click sound and no change of menu page.
 */
package com.lordaro.endlessnight;

final class ContinueGameAction implements Runnable {
   ContinueGameAction(MenuScreen menu) {
   }

   public final void run() {
      PlayerState.getInstance().load();
   }
}
