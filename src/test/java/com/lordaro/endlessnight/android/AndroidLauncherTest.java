/*
 * Starts AndroidLauncher under Robolectric with the billing and ad stubs, and checks when the
 * interstitial is shown. Every stub callback is posted to the main looper, so the test idles or
 * steps the looper to decide when setup, the inventory query, loading and closing happen. A showAd
 * call from another thread takes effect only once the looper runs what it posted.
 */
package com.lordaro.endlessnight.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.vending.billing.util.IabHelper;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;

/**
 * The Android start: the launcher asks for an ad, sets up billing, and shows the interstitial on
 * the UI thread unless remove_ads is owned.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidLauncherTest.ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {

    /**
     * Robolectric has no OpenGL ES to check.
     */
    @Implements(AndroidGraphics.class)
    public static class ShadowAndroidGraphics {
        @Implementation
        protected boolean checkGL20() {
            // Returning true lets the launcher build its graphics without an OpenGL ES check.
            return true;
        }
    }

    private AndroidLauncher start() {
        ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        // Runs what setup posted: billing setup, the inventory query and the first ad load.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void showsTheInterstitialOnTheUiThreadUntilRemoveAdsIsOwned() throws Exception {
        final AndroidLauncher launcher = start();
        assertFalse(launcher.adsRemoved);
        assertTrue(launcher.interstitialAd.isLoaded());

        Thread renderThread = new Thread(new Runnable() {
            @Override
            public void run() {
                launcher.showAd();
            }
        });
        renderThread.start();
        // join makes sure the render thread's call has finished before the checks.
        renderThread.join();
        assertTrue("shown only once the UI thread runs it", launcher.interstitialAd.isLoaded());

        // The one task run is the show: the ad is no longer loaded, and show posts onAdClosed.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertFalse(launcher.interstitialAd.isLoaded());
        // Idling delivers onAdClosed, after which the launcher loads the next ad.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("closing asks for the next ad", launcher.interstitialAd.isLoaded());

        // recordPurchase fills a static set, so the purchase holds for every later start in this
        // JVM, including the next launcher.
        IabHelper.recordPurchase("remove_ads");
        AndroidLauncher paid = start();
        assertTrue(paid.adsRemoved);
        // With remove_ads owned, the ad stays loaded even after the looper idles.
        paid.showAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("not shown", paid.interstitialAd.isLoaded());
    }
}
