package com.lordaro.endlessnight.android;

/**
* Class for showing an ad on the UI thread
*/
final class AdShowTask implements Runnable {
    private AndroidLauncher launcher;

    AdShowTask(AndroidLauncher launcher)
    {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        // Runs on the UI thread. The ad is shown only once it has loaded.
        if(launcher.interstitialAd.isLoaded())
        {
            launcher.interstitialAd.show();
        }
    }
}
