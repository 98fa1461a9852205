/*
 * Stand-in for the billing helper's inventory: the items that the account owns.
 */
package com.android.vending.billing.util;

import java.util.Set;

public class Inventory {
    private final Set<String> owned;

    Inventory(Set<String> owned) {
        this.owned = owned;
    }

    /**
     * The purchase of the item, or null when it is not owned.
     */
    public String getPurchase(String sku) {
        // Returns the sku string itself, where the helper library returns a Purchase object.
        return owned.contains(sku) ? sku : null;
    }
}
