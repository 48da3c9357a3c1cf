package com.brimero.stealthaction;

import android.os.Bundle;

import androidx.fragment.app.L;

public class Settings extends androidx.appcompat.app.m {

    private Settings2 settings = Settings2.getInstance();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.settings_activity);
        // Copies the version into settings before the settings fragment is shown.
        this.settings.version = LiveWallpaperConfig.version;
        // The fragment is added only on a fresh start, not when state is being restored.
        if (bundle == null) {
            L transaction = g().b();
            transaction.a(R.id.mainframe, new SettingsFragment());
            transaction.a();
        }
    }
}
