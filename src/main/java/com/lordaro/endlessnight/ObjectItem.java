package com.lordaro.endlessnight;

/**
 * Holds any object in value; the inherited name and text start empty.
 */
final class ObjectItem extends ItemBase {
   public final Object value;

   ObjectItem(EventDeck deck, Object object) {
      super(deck, "", "");
      this.value = object;
   }
}
