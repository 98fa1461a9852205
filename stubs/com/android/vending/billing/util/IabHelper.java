/*
 * Stand-in for the Play Store's in-app billing helper: no store is reached here. It answers as an
 * account that has bought nothing; only a test's own recordPurchase call adds an owned item.
 */
package com.android.vending.billing.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class IabHelper {
    private static final Set<String> owned = new HashSet<String>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean disposed;

    /**
     * Both arguments are ignored here, whereas the helper library keeps the context to bind the
     * billing service and the key to check purchase signatures.
     */
    public IabHelper(Context context, String base64PublicKey) {
    }

    /**
     * For tests only: the account now owns the item.
     */
    public static void recordPurchase(String sku) {
        owned.add(sku);
    }

    /**
     * Reports on the main thread, as the service does once it is bound.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!disposed) {
                    // Setup always succeeds here, whereas the library reports a failure when
                    // billing is unavailable.
                    listener.onIabSetupFinished(new IabResult(0));
                }
            }
        });
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        final Inventory inventory = new Inventory(new HashSet<String>(owned));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!disposed) {
                    listener.onQueryInventoryFinished(new IabResult(0), inventory);
                }
            }
        });
    }

    /**
     * No purchase flow is ever started here, so no result is the helper's own.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * No listener is called after this.
     */
    public void dispose() {
        disposed = true;
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
    }
}
