package com.lordaro.endlessnight.android;

import com.android.vending.billing.util.IabHelper.QueryInventoryFinishedListener;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;

/**
 * Class for getting inventory results
 */
final class InventoryListener implements QueryInventoryFinishedListener {
    private AndroidLauncher launcher;

    InventoryListener(AndroidLauncher launcher)
    {
        this.launcher = launcher;
    }

    @Override
    public final void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        // adsRemoved is updated only when the query did not fail. Otherwise it keeps its previous
        // value.
        if (!result.isFailure()) {
            // True when the inventory lookup for "remove_ads" returns non-null.
            launcher.adsRemoved = (inventory.getPurchase("remove_ads") != null);
        }
    }
}
