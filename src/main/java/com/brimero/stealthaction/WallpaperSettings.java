/*
 * Keeps one process-wide set of wallpaper values shared by the scene and the settings screen, and
 * copies them to and from SharedPreferences under fixed m-prefixed keys.
 */
package com.brimero.stealthaction;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * Thread safe singleton class.
 */
public class WallpaperSettings {
   // Instance of the class. Null when the class is not initialized.
    private static WallpaperSettings instance = null;

   // Fields of the class.
   int version = 1;
    int horizontalSensitivity = 4;
    int verticalSensitivity = 2;
    float screenRatio = 1f;

   public static synchronized WallpaperSettings getInstance() {
        if (instance == null) {
            instance = new WallpaperSettings();
        }

        return instance;
   }

   private WallpaperSettings() {
    }

public void load(SharedPreferences _preferences) {
    // Each read falls back to the field's current value, so missing keys keep defaults such as 4
    // and 2.
    version = _preferences.getInt("mCurAppVersion", version);
    horizontalSensitivity = _preferences.getInt("mHortSensitivity", horizontalSensitivity);
    verticalSensitivity = _preferences.getInt("mVertSensitivity", verticalSensitivity);
    screenRatio = _preferences.getFloat("mScreenRatio", screenRatio);
}

    public void save(PreferenceManager _preferences, String _sharedPreffFile) {
        // Pointing the manager at the named file first makes the editor write there, and apply
        // saves in the background.
        _preferences.setSharedPreferencesName(_sharedPreffFile);
        SharedPreferences.Editor editor = _preferences.getSharedPreferences().edit();
        editor.putInt("mCurAppVersion", version);
        editor.putInt("mHortSensitivity", horizontalSensitivity);
        editor.putInt("mVertSensitivity", verticalSensitivity);
        editor.putFloat("mScreenRatio", screenRatio);
        editor.apply();
    }
}
