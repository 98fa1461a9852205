package com.lordaro.endlessnight.loading;

import com.badlogic.gdx.assets.AssetLoaderParameters.LoadedCallback;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;

/**
 * Class for changing the scale filter of a loaded texture
 */
final class TextureFilterCallback implements LoadedCallback {
    // Constructor
    TextureFilterCallback(AssetLoadingScreen instance)
    {

    }

    // Load callback
    @Override
    public void finishedLoading(AssetManager assetManager, String fileName, Class type) {

        // Fetches the asset as a Texture whatever type says, so this callback belongs only on
        // texture loads. It sets linear min and mag filters.
        assetManager.get(fileName, Texture.class).setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }
}
