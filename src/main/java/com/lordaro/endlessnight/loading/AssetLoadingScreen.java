/*
 * Serves as the application root: create queues the game's textures, music tracks and sounds in
 * one AssetManager, loads the settings and hands the manager, viewport and batch to the game's
 * singletons. Each render call advances loading through assets.update(); until that reports
 * everything loaded, a grey progress bar is drawn and another frame requested, because continuous
 * rendering is off. After loading, it adds frame time toward an ad request every 120 seconds, then
 * updates and draws the game through PhaseController inside one sprite batch, with the overlay on
 * top when enabled. All drawing uses the 160x120 world units of the viewport.
 */
package com.lordaro.endlessnight.loading;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.lordaro.endlessnight.MenuScreen;
import com.lordaro.endlessnight.MusicPlayer;
import com.lordaro.endlessnight.PhaseController;
import com.lordaro.endlessnight.SoundPlayer;
import com.lordaro.endlessnight.SpriteRenderer;
import com.lordaro.endlessnight.Settings;
import com.lordaro.endlessnight.TouchInput;

/**
 * Screen for loading all assets required for the game, and showing a loading icon
 */
public final class AssetLoadingScreen extends ApplicationAdapter {

    // Rendering instances
    private SpriteBatch batch;
    private ShapeRenderer shapeRenderer;
    /**
     * Owns all queued assets; the music, sound and sprite singletons receive this same manager,
     * and dispose releases everything it loaded.
     */
    private AssetManager assets;
    /**
     * Keeps a fixed 160x120 world area scaled to fit the window; TouchInput is given it too.
     */
    private FitViewport viewport;

    // Ad display manager and timer
    private AdDisplay adDisplay;
    /**
     * Seconds of frame time since the last ad request; it grows only in frames after loading has
     * finished.
     */
    private float elapsed;

    // Constructor saves adDisplay to variable
    public AssetLoadingScreen(AdDisplay adDisplay)
    {
        // On Android this is the launcher itself, which passes itself in its onCreate.
        this.adDisplay = adDisplay;
    }

    // Called when the application is created
    @Override
    public final void create() {
        // Set key catch and render mode
        Gdx.input.setCatchBackKey(true);
        // With continuous rendering off, frames are drawn only on events or explicit requests,
        // which is why the loading branch calls requestRendering each time it draws.
        Gdx.graphics.setContinuousRendering(false);

        // Create viewport
        viewport = new FitViewport(160,120);
        viewport.apply(true);

        // Create sprite renderer
        batch = new SpriteBatch();
        // The batch takes the camera's combined matrix, so sprite coordinates are in world units.
        batch.setProjectionMatrix(viewport.getCamera().combined);

        // Create shape renderer
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(viewport.getCamera().combined);

        // Queue all texture, music and sound files for loading
        assets = new AssetManager();
        // load only queues a file; the reads happen step by step in assets.update() during render.
        // Each path is also the key used to fetch the asset later.
        assets.load("texture/background/interior.png", Texture.class);
        assets.load("texture/background/nightsky.png", Texture.class);
        assets.load("texture/background/tempest.png", Texture.class);
        assets.load("texture/enemy/bone_shield.png", Texture.class);
        assets.load("texture/enemy/death_speaker.png", Texture.class);
        assets.load("texture/enemy/druid.png", Texture.class);
        assets.load("texture/enemy/imp.png", Texture.class);
        assets.load("texture/enemy/mimic.png", Texture.class);
        assets.load("texture/enemy/shadow_soul.png", Texture.class);
        assets.load("texture/enemy/shadow_tendrils.png", Texture.class);
        assets.load("texture/enemy/skeleton.png", Texture.class);
        assets.load("texture/enemy/zombie.png", Texture.class);
        assets.load("texture/interface/button.png", Texture.class);
        assets.load("texture/interface/font.png", Texture.class);
        assets.load("texture/interface/font_red.png", Texture.class);
        assets.load("texture/interface/heroine.png", Texture.class);
        assets.load("texture/interface/minimap.png", Texture.class);

        // Create parameter to make overlay linear filter
        TextureParameter parameter = new TextureParameter();
        // The callback sets linear filtering once the overlay has loaded, so it blends pixels when
        // scaled; textures loaded without a parameter keep libGDX's default nearest filtering.
        parameter.loadedCallback = new TextureFilterCallback(this);

        assets.load("texture/interface/overlay.png", Texture.class, parameter);
        assets.load("texture/loot/gold.png", Texture.class);
        assets.load("texture/loot/item.png", Texture.class);
        assets.load("texture/tile/chest_exterior.png", Texture.class);
        assets.load("texture/tile/chest_interior.png", Texture.class);
        assets.load("texture/tile/death_speaker.png", Texture.class);
        assets.load("texture/tile/dungeon_ceiling.png", Texture.class);
        assets.load("texture/tile/dungeon_door.png", Texture.class);
        assets.load("texture/tile/dungeon_floor.png", Texture.class);
        assets.load("texture/tile/dungeon_wall.png", Texture.class);
        assets.load("texture/tile/grass.png", Texture.class);
        assets.load("texture/tile/grave_cross.png", Texture.class);
        assets.load("texture/tile/grave_stone.png", Texture.class);
        assets.load("texture/tile/hay_pile.png", Texture.class);
        assets.load("texture/tile/locked_door.png", Texture.class);
        assets.load("texture/tile/medieval_door.png", Texture.class);
        assets.load("texture/tile/medieval_house.png", Texture.class);
        assets.load("texture/tile/pillar_exterior.png", Texture.class);
        assets.load("texture/tile/pillar_interior.png", Texture.class);
        assets.load("texture/tile/skull_pile.png", Texture.class);
        assets.load("texture/tile/tree.png", Texture.class);
        assets.load("texture/tile/water.png", Texture.class);
        assets.load("music/kibuabi.ogg", Music.class);
        assets.load("music/longbust.ogg", Music.class);
        assets.load("music/midnightcem.ogg", Music.class);
        assets.load("music/midnightcem2.ogg", Music.class);
        assets.load("music/rpgcavespooky.ogg", Music.class);
        assets.load("music/stringsvop.ogg", Music.class);
        assets.load("sound/attack.wav", Sound.class);
        assets.load("sound/blocked.wav", Sound.class);
        assets.load("sound/boneshield.wav", Sound.class);
        assets.load("sound/click.wav", Sound.class);
        assets.load("sound/coin.wav", Sound.class);
        assets.load("sound/critical.wav", Sound.class);
        assets.load("sound/defeat.wav", Sound.class);
        assets.load("sound/fire.wav", Sound.class);
        assets.load("sound/heal.wav", Sound.class);
        assets.load("sound/hpdrain.wav", Sound.class);
        assets.load("sound/miss.wav", Sound.class);
        assets.load("sound/mpdrain.wav", Sound.class);
        assets.load("sound/run.wav", Sound.class);
        assets.load("sound/unlock.wav", Sound.class);
        assets.load("sound/walk.wav", Sound.class);
        assets.load("sound/turn.wav", Sound.class);
        assets.load("texture/intro/intro1.png", Texture.class);
        assets.load("texture/intro/intro2.png", Texture.class);
        assets.load("texture/intro/intro3.png", Texture.class);
        assets.load("texture/intro/intro4.png", Texture.class);
        assets.load("texture/intro/intro5.png", Texture.class);
        assets.load("texture/intro/intro6.png", Texture.class);
        assets.load("texture/intro/intro7.png", Texture.class);

        // Load settings/input and real initialization
        Settings.getInstance().load();
        // These run while the queue is still loading. Settings is loaded first so later
        // getInstance calls, like the overlay check in render, see saved values.
        TouchInput.getInstance().setViewport(viewport);
        MenuScreen.getInstance().initButtons();
        MusicPlayer.getInstance().setAssets(assets);
        SoundPlayer.getInstance().setAssets(assets);
        // SpriteRenderer shares this batch; render opens and closes it around
        // PhaseController.render, so game drawing happens inside that pair.
        SpriteRenderer.getInstance().init(batch,assets);
    }

    // Called before this instance is destroyed
    @Override
    public final void dispose()
    {
        // Dispose of rendering objects and assets
        batch.dispose();
        // Disposing the manager also disposes every texture, music and sound it loaded.
        shapeRenderer.dispose();
        assets.dispose();
    }

    // Render subroutine
    @Override
    public final void render() {
        // Clear the screen
        Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // If all the assets are loaded, run the game
        if(assets.update())
        {
            // Update the ad timer
            elapsed += Gdx.graphics.getDeltaTime();
            // At 60 frames per second each delta is about 0.0167, so the check fires after roughly
            // 7,200 loaded frames; resetting to 0 drops the overshoot. The AdDisplay decides
            // whether an ad really appears.
            if(elapsed > 120) {
                elapsed = 0;
                adDisplay.showAd();
            }

            // Game state is updated before the batch begins, so this frame draws the updated
            // state.
            PhaseController.getInstance().update();

            // Begin the sprite batch to render all the window graphics
            batch.begin();

            PhaseController.getInstance().render();
            // If the overlay is enabled, draw it
            if (Settings.getInstance().getOverlayEnabled()) {
                // Drawn after the phase's graphics so the overlay lies over them; 160 and 120
                // match the viewport size.
                SpriteRenderer.getInstance().drawTextureScaled("texture/interface/overlay.png", 0, 0, 160, 120, 0, 0, 320, 240);
            }

            batch.end();
        }
        // If the assets have not loaded, render a progress bar
        else
        {
            // Set up the progress bar
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

            // Draw the outline
            shapeRenderer.setColor(0.2f, 0.2f, 0.2f, 1);
            // Outline spans x 30 to 130 and y 55 to 65, centred in the 160x120 world.
            shapeRenderer.rect(30, 55, 100, 10);

            // Draw the progress
            shapeRenderer.setColor(0.8f, 0.8f, 0.8f, 1);
            // Fill starts 2 units inside the outline and its width is progress times 100, minus 2:
            // progress 0.5 gives width 48, reaching x 80, and progress 1 gives 98, reaching the
            // outline's right edge at 130.
            shapeRenderer.rect(32, 57, MathUtils.round(assets.getProgress() * 100) - 2, 6);

            // Send to screen
            shapeRenderer.end();

            // Check again immediately
            Gdx.graphics.requestRendering();
        }
    }

    // Game controller announcing a resize
    @Override
    public final void resize(int width, int height)
    {
        // Adjust the viewport
        viewport.update(width, height);
    }
}
