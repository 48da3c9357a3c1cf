/*
 * Fills the seek bars from the live WallpaperSettings when the view is built. It listens for
 * preference changes only between resume and pause. On pause it writes WallpaperSettings into the
 * app's named preference file. It also hooks the about entry to a dialog.
 */
package com.brimero.stealthaction;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SeekBarPreference;
import androidx.preference.PreferenceFragmentCompat;

/**
 * Settings screen that copies preference changes into WallpaperSettings straight away so the
 * wallpaper sees them without reloading.
 */
public class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
    
    private SeekBarPreference horizontalSeekBar;
    private SeekBarPreference verticalSeekBar;
    private ListPreference ratioPreference;

    LiveWallpaperConfig config = LiveWallpaperConfig.getInstance();
    private WallpaperSettings settings = WallpaperSettings.getInstance();
    GameMath utils = GameMath.getInstance();

    @Override public void onPause() {
        super.onPause();
        
        // Unregistered on pause, the counterpart of the registration on resume, so this
        // fragment stops getting changes while not shown.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);

        // save switches the manager's preference file to pref_file before writing, so later
        // getSharedPreferences calls on this manager return that file.
        WallpaperSettings.getInstance().save(getPreferenceManager(), getString(R.string.pref_file));

        SceneBuilder.getInstance().verify();
    }

    @Override public void onResume () {
        super.onResume();
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.wallpaper_settings, rootKey);
    }
    
    @Override
    public void onSharedPreferenceChanged(SharedPreferences _sharedPreferences, String _key) {
        // These keys differ from the m-prefixed keys that save writes, so values move across
        // through the settings fields. The defaults of 4 and 2 match the WallpaperSettings initial
        // values.
        if (_key.equals("pref_seekbar1")) {
            settings.horizontalSensitivity = _sharedPreferences.getInt("pref_seekbar1", 4);
        }

        if (_key.equals("pref_seekbar2")) {
            settings.verticalSensitivity = _sharedPreferences.getInt("pref_seekbar2", 2);

        }

        if (_key.equals("lp_screen_size_ratio")) {
            // Every entry value of the ratio list must be a numeric string, or parseFloat throws.
            settings.screenRatio = Float.parseFloat(_sharedPreferences.getString("lp_screen_size_ratio", "1"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        if (v != null) {
            v.setBackgroundColor(Color.BLACK);
        }

        // Both seek bar keys must exist in the preference XML, while the about entry is optional.
        horizontalSeekBar = findPreference("pref_seekbar1");
        // Seek bars are set from the current WallpaperSettings values, not from stored preferences.
        horizontalSeekBar.setValue(settings.horizontalSensitivity);

        verticalSeekBar = findPreference("pref_seekbar2");
        verticalSeekBar.setValue(settings.verticalSensitivity);

        ratioPreference = findPreference("lp_screen_size_ratio");

        Preference aboutDialog = findPreference("aboutapofiss");
        if (aboutDialog != null) {
            // The dialog takes its context from the fragment's view.
            aboutDialog.setOnPreferenceClickListener(new AboutClickListener(this, v));
        }

        return v;   
    }

}
