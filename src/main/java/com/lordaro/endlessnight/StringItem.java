/*
 * An item with the given name, empty text, and order 3.
 */
package com.lordaro.endlessnight;

final class StringItem extends ItemBase {
   StringItem(EventDeck deck, String name) {
      super(deck, name, "");
      this.order = 3;
   }
}
