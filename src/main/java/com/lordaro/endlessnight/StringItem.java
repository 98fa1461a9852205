package com.lordaro.endlessnight;

final class StringItem extends ItemBase {
   StringItem(EventDeck deck, String name, byte marker) {
      this(deck, name);
   }

   private StringItem(EventDeck deck, String name) {
      super(deck, name, "", (byte)0);
      // Order is 3 for every instance; text is always empty.
      this.order = 3;
   }
}
