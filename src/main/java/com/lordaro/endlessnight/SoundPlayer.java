/*
 * Plays sounds from a shared AssetManager as a singleton, but only while Settings reports sound as
 * enabled.
 */
package com.lordaro.endlessnight;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;

public final class SoundPlayer {
   private static SoundPlayer instance;
   private AssetManager assets;

   public static SoundPlayer getInstance() {
      if(instance == null) {
         instance = new SoundPlayer();
      }

      return instance;
   }

   public final void setAssets(AssetManager assetManager) {
      this.assets = assetManager;
   }

   public final void playSound(String path) {
      // When sound is off the asset manager is never touched, so playing works even before
      // setAssets. When sound is on, setAssets must run first, and the path must already be
      // loaded, or AssetManager.get fails.
      if(Settings.getInstance().getSoundEnabled()) {
         this.assets.get(path, Sound.class).play();
      }

   }
}
