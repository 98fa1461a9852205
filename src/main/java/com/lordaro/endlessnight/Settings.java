package com.lordaro.endlessnight;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.SerializationException;

/**
 * Process-wide settings kept in one lazily created instance and saved as Base64-encoded JSON in
 * the local file "config".
 */
public class Settings {
    // Singleton instance
    private static Settings instance;

    // Status of various settings
    private boolean musicEnabled;
    private boolean soundEnabled;
    private boolean overlayEnabled;
    /**
     * Stays in 0 to 2 through cycleArrowMode, and is 0 when nothing has been loaded.
     */
    private int arrowMode;

    // Get the singleton instance of the settings object
    public static Settings getInstance()
    {
        if(instance == null)
        {
            instance = new Settings();
        }

        return instance;
    }

    // Save the settings to a file
    public static void save()
    {
        // Convert the settings object to a string
        String settingsString = Base64Coder.encodeString(new Json().toJson(Settings.getInstance()));

        // Write the string to a file
        FileHandle settingFile = Gdx.files.local("config");
        // false overwrites the file instead of appending, so each save replaces the one before.
        settingFile.writeString(settingsString,false);
    }

    // Load the settings from file
    public final void load()
    {
        // A file that is not valid Base64 or JSON falls back to defaults. The defaults are set on
        // this object, which is the singleton when called through getInstance.
        try {
            // Check to see if the file actually exists
            if (Gdx.files.local("config").exists()) {
                // Generate a string containing the settings from the file
                String settingsString = Gdx.files.local("config").readString();

                // Convert it into a settings object
                Json json = new Json();

                // Replaces the singleton, so a reference taken from getInstance before load does
                // not see the saved values.
                instance = json.fromJson(Settings.class, Base64Coder.decodeString(settingsString));
            } else {
                // If the file was not found, turn everything on
                overlayEnabled = true;
                soundEnabled = true;
                musicEnabled = true;
            }
        }
        catch (SerializationException | IllegalArgumentException e)
        {
            // If there was an issue loading the file, use defaults
            overlayEnabled = true;
            soundEnabled = true;
            musicEnabled = true;
        }
    }

    // Return if music is enabled
    public final boolean getMusicEnabled()
    {
        return musicEnabled;
    }

    // Return the appropriate music setting label
    public final String getMusicLabel()
    {
        String musicLabel;

        if(musicEnabled)
        {
            musicLabel = "Music on";
        }
        else
        {
            musicLabel = "Music off";
        }

        return musicLabel;
    }

    // Toggle music setting
    public final void toggleMusic()
    {
        MusicPlayer.getInstance().play("");
        musicEnabled = !musicEnabled;
    }

    // Return if sound is enabled
    public final boolean getSoundEnabled()
    {
        return soundEnabled;
    }

    // Return the appropriate sound setting label
    public final String getSoundLabel()
    {
        String soundLabel;

        if(soundEnabled)
        {
            soundLabel = "Sounds on";
        }
        else
        {
            soundLabel = "Sounds off";
        }

        return soundLabel;
    }

    // Toggle sound setting
    public final void toggleSound()
    {
        soundEnabled = !soundEnabled;
    }

    // Return if the overlay is enabled
    public final boolean getOverlayEnabled()
    {
        return overlayEnabled;
    }

    // Return the appropriate overlay label
    public final String getOverlayLabel()
    {
        String overlayLabel;

        if(overlayEnabled)
        {
            overlayLabel = "Overlay on";
        }
        else
        {
            overlayLabel = "Overlay off";
        }

        return overlayLabel;
    }

    // Toggle the overlay on or off
    public final void toggleOverlay()
    {
        overlayEnabled = !overlayEnabled;
    }

    // Cycle the arrow toggle mode
    public final void cycleArrowMode()
    {
        // Increment the mode, if max, go back to minimum
        arrowMode++;
        // Cycles 0, 1, 2, then back to 0.
        if (arrowMode > 2) {
            arrowMode = 0;
        }
    }

    // Get the int for the arrow mode
    public final int getArrowMode()
    {
        return arrowMode;
    }

    // Get the label for the arrow mode
    public final String getArrowModeLabel() {
        String label = "";

        // Any value outside 0 to 2 gives an empty label.
        if (arrowMode == 0) {
            label = "Arrows center";
        } else if (arrowMode == 1) {
            label = "Arrows left";
        } else if (arrowMode == 2) {
            label = "Arrows right";
        }
        return label;
    }
}
