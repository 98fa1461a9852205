/*
 * Groups an array of items under a title and subtitle; the deck is ignored and the array is kept
 * as given, not copied.
 */
package com.lordaro.endlessnight;

public final class ItemGroup {
   public final String subtitle;
   public final ItemBase[] items;
   public final String title;

   ItemGroup(EventDeck deck, String title, String subtitle, ItemBase[] items) {
      this.title = title;
      this.subtitle = subtitle;
      this.items = items;
   }
}
