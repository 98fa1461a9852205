/*
 * Keeps the launcher's interstitial ad loaded by reloading with the same request after a failed
 * load and after a shown ad closes.
 */
package com.lordaro.endlessnight.android;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Class for listening to interstitial status
 */
final class InterstitialAdListener extends AdListener {
    private AndroidLauncher launcher;
    private AdRequest request;

    InterstitialAdListener(AndroidLauncher launcher, AdRequest request)
    {
        this.launcher = launcher;
        this.request = request;
    }

    @Override
    public final void onAdFailedToLoad(int errorNum) {
        launcher.interstitialAd.loadAd(request);
    }

    @Override
    public final void onAdClosed() {
        // Loads the next ad so one is ready for the next showAd.
        launcher.interstitialAd.loadAd(request);
    }
}
