/*
 * Starts the game on the desktop: an LWJGL3 window titled Endless Night hosts AssetLoadingScreen,
 * the same entry point that GameHarness runs headless.
 */
package com.lordaro.endlessnight.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.lordaro.endlessnight.loading.AdDisplay;
import com.lordaro.endlessnight.loading.AssetLoadingScreen;

/**
 * Example desktop host: opens the game in a window, 160x120 scaled four times. No ad service runs
 * on the desktop, so its AdDisplay shows nothing.
 */
public final class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Endless Night");
        config.setWindowedMode(640, 480);
        // The Lwjgl3Application constructor runs the game loop itself, so main returns only once
        // the window closes.
        new Lwjgl3Application(new AssetLoadingScreen(new AdDisplay() {
            @Override
            public void showAd() {
            }
        }), config);
    }
}
