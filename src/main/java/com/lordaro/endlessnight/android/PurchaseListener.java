/*
 * Holds the launcher for billing purchase results; the launcher's constructor creates one but
 * keeps no reference to it.
 */
package com.lordaro.endlessnight.android;

import com.android.vending.billing.util.IabHelper.OnIabPurchaseFinishedListener;

/**
 * Class for getting purchase results
 */
final class PurchaseListener implements OnIabPurchaseFinishedListener {
    private AndroidLauncher launcher;

    PurchaseListener(AndroidLauncher launcher)
    {
        this.launcher = launcher;
    }
}
