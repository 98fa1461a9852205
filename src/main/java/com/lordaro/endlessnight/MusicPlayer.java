/*
 * Owns the single playing Music handle and the last requested track path; the path is kept even
 * while music is off, so the track can start again later.
 */
package com.lordaro.endlessnight;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;

/**
 * Plays one looped track at a time while music is on.
 */
public final class MusicPlayer {
   private static MusicPlayer instance;
   private AssetManager assets;
   private String track = "";
   private Music music;

   public static MusicPlayer getInstance() {
      if(instance == null) {
         instance = new MusicPlayer();
      }

      return instance;
   }

   /**
    * Must be called before any play with a path while music is on, because that play fetches the
    * track from this AssetManager.
    */
   public final void setAssets(AssetManager assetManager) {
      this.assets = assetManager;
   }

   /**
    * Switches to the track at path, which plays only when music is on. An empty path keeps the
    * current track and plays it as for the opposite setting, since Settings.toggleMusic calls it
    * just before the setting flips.
    */
   public final void play(String path) {
      boolean enabled = Settings.getInstance().getMusicEnabled();
      if(path.isEmpty()) {
         path = this.track;
         enabled = !enabled;
      }

      if(this.music != null) {
         // Every call stops the old track first, so playing the same path again restarts it from
         // the beginning.
         this.music.stop();
         this.music = null;
      }

      this.track = path;
      if(enabled && !path.isEmpty()) {
         this.music = this.assets.get(path, Music.class);
         this.music.setLooping(true);
         this.music.play();
      }

   }
}
