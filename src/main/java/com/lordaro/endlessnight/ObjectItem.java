package com.lordaro.endlessnight;

/**
 * Holds any object in value; the inherited name and text start empty.
 */
final class ObjectItem extends ItemBase {
   public final Object value;

   ObjectItem(EventDeck deck, Object object, byte marker) {
      this(deck, object);
   }

   private ObjectItem(EventDeck deck, Object object) {
      super(deck, "", "", (byte)0);
      this.value = object;
   }
}
