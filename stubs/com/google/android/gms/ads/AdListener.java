/*
 * Stand-in for the ad service's listener: the events that InterstitialAd reports.
 */
package com.google.android.gms.ads;

public class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
