package com.lordaro.endlessnight.loading;

/**
 * Interface for implementing the display of ads on Android
 */
public interface AdDisplay {
    /**
     * Called from render about every 120 seconds once all assets are loaded.
     */
    void showAd();
}
