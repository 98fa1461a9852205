/*
 * Opens a chest, takes weapon 1 from the inventory, raises the player's attack to that weapon's
 * index if it is higher, and shows the weapon's name.
 */
package com.lordaro.endlessnight;

final class GiveWeaponAction implements Runnable {
   GiveWeaponAction(MapRegistry registry) {
   }

   public final void run() {
      GoldCounter.openChest();
      WeaponType weapon = InventoryScreen.getInstance().getWeapon(1);
      // Attack only goes up: with attack 3 and a weapon index of 1 it stays 3, and the message
      // still shows.
      if(PlayerState.getInstance().getAttack() < weapon.index) {
         PlayerState.getInstance().setAttack(weapon.index);
      }

      MessagePanel.getInstance().setItem("Weapon: " + weapon.name, 4);
   }
}
