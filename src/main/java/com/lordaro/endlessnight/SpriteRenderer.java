/*
 * Singleton that draws textures looked up by path in an AssetManager through one shared
 * SpriteBatch. init must run before any draw call, and each path must already be loaded in the
 * manager. SpriteBatch.draw also requires the batch to be between begin and end.
 */
package com.lordaro.endlessnight;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public final class SpriteRenderer {
   private static SpriteRenderer instance;
   private SpriteBatch batch;
   private AssetManager assets;

   public static SpriteRenderer getInstance() {
      if(instance == null) {
         instance = new SpriteRenderer();
      }

      return instance;
   }

   /**
    * Stores both references; every draw method below dereferences them.
    */
   public final void init(SpriteBatch batch, AssetManager assets) {
      this.batch = batch;
      this.assets = assets;
   }

   /**
    * Draws the whole texture at its natural size with its lower-left corner at x, y.
    */
   public final void drawTexture(String path, float x, float y) {
      this.batch.draw(this.assets.get(path, Texture.class), x, y);
   }

   /**
    * Stretches the source rectangle to fill width by height at x, y, with both flip flags off.
    */
   public final void drawTextureScaled(String path, float x, float y, float width, float height, int srcX, int srcY, int srcWidth, int srcHeight) {
      this.batch.draw(this.assets.get(path, Texture.class), x, y, width, height, srcX, srcY, srcWidth, srcHeight, false, false);
   }

   /**
    * Draws the source rectangle at its own size, so a 80 by 120 region covers 80 by 120 units at
    * x, y.
    */
   public final void drawTextureRegion(String path, float x, float y, int srcX, int srcY, int srcWidth, int srcHeight) {
      this.batch.draw(this.assets.get(path, Texture.class), x, y, srcX, srcY, srcWidth, srcHeight);
   }
}
