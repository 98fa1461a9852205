package com.lordaro.endlessnight;

/**
 * The data lives in its own fields; the inherited name and text stay empty, so the passed title is
 * only in title.
 */
final class ItemData extends ItemBase {
   final int capacity;
   final String description;
   final String effect;
   final String flavor;
   final String image;
   final String title;
   final int power;
   final int duration;

   /**
    * The parameters take power before capacity, while the fields declare capacity first, so mind
    * the order at call sites.
    */
   ItemData(EventDeck deck, String title, String description, String effect, String flavor, String image, int power, int capacity, int duration) {
      super(deck, "", "");
      this.title = title;
      this.description = description;
      this.effect = effect;
      this.flavor = flavor;
      this.image = image;
      this.power = power;
      this.capacity = capacity;
      this.duration = duration;
   }
}
