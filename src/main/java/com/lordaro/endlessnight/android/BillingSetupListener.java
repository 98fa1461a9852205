package com.lordaro.endlessnight.android;

import com.android.vending.billing.util.IabHelper.OnIabSetupFinishedListener;
import com.android.vending.billing.util.IabResult;

/**
 * Class for handling billing setup results
 */
final class BillingSetupListener implements OnIabSetupFinishedListener {
    private AndroidLauncher launcher;

    BillingSetupListener(AndroidLauncher launcher)
    {
        this.launcher = launcher;
    }

    @Override
    public final void onIabSetupFinished(IabResult result) {
        // The inventory is queried only when setup did not fail. Otherwise adsRemoved keeps its
        // default of false.
        if (!result.isFailure()) {
            // inventoryListener is a field initializer, so it exists before setup can finish.
            launcher.billingHelper.queryInventoryAsync(
                    launcher.inventoryListener
            );
        }
    }
}
