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
import androidx.preference.q;

/**
 * Settings screen that copies preference changes into Settings2 straight away so the wallpaper
 * sees them without reloading.
 */
public class SettingsFragment extends q implements SharedPreferences.OnSharedPreferenceChangeListener {
    
    private SeekBarPreference seekBar1;
    private SeekBarPreference seekBar2;
    private ListPreference ratioPreference;

    Config config = Config.getInstance();
    private Settings2 settings = Settings2.getInstance();
    GameMath utils = GameMath.getInstance();

    @Override public void S() {
        super.S();
        
        // Unregistered on pause, the counterpart of the registration in view creation, so this
        // fragment stops getting changes while not shown.
        na().h().unregisterOnSharedPreferenceChangeListener(this);

        // Saving on pause keeps the values in the settings file even if the screen never returns.
        Settings2.getInstance().save(na(), a(R.string.pref_file));

        SceneBuilder.getInstance().verify();
    }

    @Override public void T () {
        super.T();
    }

    @Override
    public void a(Bundle savedInstanceState, String rootKey) {
        a(R.xml.wallpaper_settings, rootKey);
    }
    
    @Override
    public void onSharedPreferenceChanged(SharedPreferences _sharedPreferences, String _key) {
        if (_key.equals("pref_seekbar1")) {
            settings.horizontalSensitivity = _sharedPreferences.getInt("pref_seekbar1", 4);
        }

        if (_key.equals("pref_seekbar2")) {
            settings.verticalSensitivity = _sharedPreferences.getInt("pref_seekbar2", 2);

        }

        if (_key.equals("lp_screen_size_ratio")) {
            // List value is stored as a string, so it is parsed here; a value that is not a number
            // throws.
            settings.screenRatio = Float.parseFloat(_sharedPreferences.getString("lp_screen_size_ratio", "1"));
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.a(inflater, container, savedInstanceState);
        if (v != null) {
            v.setBackgroundColor(Color.BLACK);
        }

        // Registered here, every time the view is created, and removed only in the pause handler.
        na().h().registerOnSharedPreferenceChangeListener(this);

        seekBar1 = (SeekBarPreference) a("pref_seekbar1");
        // Seek bars are set from the current Settings2 values, not from stored preferences.
        seekBar1.i(settings.horizontalSensitivity);

        seekBar2 = (SeekBarPreference) a("pref_seekbar2");
        seekBar2.i(settings.verticalSensitivity);

        ratioPreference = (ListPreference) a("lp_screen_size_ratio");

        Preference aboutDialog = a("aboutapofiss");
        if (aboutDialog != null) {
            aboutDialog.a(new AboutClickListener(this, v));
        }

        return v;   
    }

}
