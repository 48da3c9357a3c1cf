/*
 * Start screen that sends the user either to the live wallpaper chooser or to Settings. A tap on
 * the redirect button calls launchWallpaperChooser(), and so does creation in DEBUG mode; that
 * method starts the chooser and then finishes the activity. The settings listener opens Settings
 * and finishes the activity too. The static LiveWallpaperConfig.enabled flag hides the redirect
 * button when it is true, and leaving with Back sets it to false.
 */
package com.brimero.stealthaction;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.util.Random;

public class AppRedirection extends Activity {

    private Random random = new Random();
    private LiveWallpaperConfig appState = LiveWallpaperConfig.getInstance();
    private String appName;

    @Override // android.app.Activity
    public void onBackPressed() {
        LiveWallpaperConfig.enabled = false;
        super.onBackPressed();
    }

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_app_redirect);

        appName = getString(R.string.app_name);

        if (MainActivity.DEBUG) {
            launchWallpaperChooser();
        }

        Button redirectButton = findViewById(R.id.button1);
        redirectButton.setOnClickListener(new RedirectClickListener(this));
        // When the flag is set, only the settings button is left to tap.
        redirectButton.setVisibility(LiveWallpaperConfig.enabled ? View.GONE : View.VISIBLE);

        Button settingsButton = findViewById(R.id.button2);
        settingsButton.setOnClickListener(new SettingsClickListener(this));
    }

    final void launchWallpaperChooser() {
        Intent i = new Intent();
        // Above API 15 the chooser opens directly on this app's service, named by MainActivity's
        // package and class name. Older devices get the generic list and a hint to pick the app by
        // name.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            i.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            String pkg = MainActivity.class.getPackage().getName();
            i.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(pkg, MainActivity.class.getCanonicalName()));
        } else {
            i.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
            Toast.makeText(getApplicationContext(), "Please select '" + this.appName + "'!", Toast.LENGTH_SHORT).show();
        }
        // If starting the first intent throws, the generic chooser action is tried on the same
        // intent, with a toast asking the user to pick the app manually.
        try {
            startActivityForResult(i, 0);
        } catch (Exception e) {
            try {
                i.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                startActivityForResult(i, 0);
            } catch (Exception e2) {
                Toast.makeText(getApplicationContext(), "Please select '" + this.appName + "' manually!", Toast.LENGTH_LONG).show();
            }
            Toast.makeText(getApplicationContext(), "Please select '" + this.appName + "' manually!", Toast.LENGTH_LONG).show();
        }
        // The screen closes after every attempt, whether or not the chooser started.
        finish();
    }
}
