/*
 * Settings screen. On creation it copies LiveWallpaperConfig.version into the shared
 * WallpaperSettings and places a SettingsFragment in the mainframe container.
 */
package com.brimero.stealthaction;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

public class Settings extends androidx.appcompat.app.AppCompatActivity {

    private WallpaperSettings settings = WallpaperSettings.getInstance();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.settings_activity);
        this.settings.version = LiveWallpaperConfig.version;
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing one, and adding another would stack a duplicate.
        if (bundle == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.mainframe, new SettingsFragment());
            transaction.commit();
        }
    }
}
