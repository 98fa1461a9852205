/*
 * An item whose name and text are kept as given and whose order is -1.
 */
package com.lordaro.endlessnight;

final class PairItem extends ItemBase {
   PairItem(EventDeck deck, String name, String text) {
      super(deck, name, text);
      this.order = -1;
   }
}
