package com.lordaro.endlessnight;

public abstract class ItemBase {
   public int order;
   public String name;
   public String text;

   /**
    * The deck is ignored; order starts at zero unless a subclass sets it.
    */
   ItemBase(EventDeck deck, String name, String text) {
      this.name = name;
      this.text = text;
   }
}
