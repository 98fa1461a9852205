/*
 * Opens a chest, takes spell 1 from the inventory, raises the player's unlock level to its index
 * if higher, and shows the spell name.
 */
package com.lordaro.endlessnight;

final class SpellBookAction implements Runnable {
   SpellBookAction(MapRegistry registry) {
   }

   public final void run() {
      GoldCounter.openChest();
      SpellType spell = InventoryScreen.getInstance().getSpell(1);
      // The level never goes down: with level 2 and a spell index of 1 it stays 2, and the message
      // still shows.
      if(PlayerState.getInstance().getUnlockLevel() < spell.index) {
         PlayerState.getInstance().setUnlockLevel(spell.index);
      }

      MessagePanel.getInstance().setItem("SpellBook: " + spell.name, 5);
   }
}
