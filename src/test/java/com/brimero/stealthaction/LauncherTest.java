/*
 * Tests the AppRedirection launcher screen. button1 asks the system live-wallpaper chooser to
 * preselect MainActivity, and shows a toast if nothing can handle that request. button2 opens
 * Settings, and each path finishes the activity. The static flags LiveWallpaperConfig.enabled and
 * MainActivity.DEBUG change what the screen does at start.
 */
package com.brimero.stealthaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Both flags are static and would carry into the next test if they were not cleared here.
     */
    @After
    public void reset() {
        LiveWallpaperConfig.enabled = false;
        MainActivity.DEBUG = false;
    }

    @Test
    public void setWallpaperOpensChooserWithThisWallpaper() {
        AppRedirection activity = Robolectric.setupActivity(AppRedirection.class);
        activity.findViewById(R.id.button1).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", started.getAction());
        ComponentName component = started.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT");
        assertEquals(new ComponentName(activity, MainActivity.class), component);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutChooserAsksToSelectManually() {
        AppRedirection activity = Robolectric.setupActivity(AppRedirection.class);
        // With checkActivities on, Robolectric throws when no activity resolves an intent. The
        // chooser start then fails and the toast fallback runs.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.button1).performClick();

        assertEquals("Please select 'Stealth Action' manually!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsButtonOpensSettings() {
        AppRedirection activity = Robolectric.setupActivity(AppRedirection.class);
        activity.findViewById(R.id.button2).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void setWallpaperHiddenWhileEnabledUntilBack() {
        LiveWallpaperConfig.enabled = true;
        // While enabled is true, setup hides button1.
        ActivityController<AppRedirection> controller = Robolectric.buildActivity(AppRedirection.class).setup();
        assertEquals(View.GONE, controller.get().findViewById(R.id.button1).getVisibility());

        // No code here resets the flag. A fresh screen showing button1 again means back press must
        // have turned the hidden state off.
        controller.get().onBackPressed();
        AppRedirection again = Robolectric.setupActivity(AppRedirection.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.button1).getVisibility());
    }

    @Test
    public void debugOpensChooserAtOnce() {
        // With DEBUG set, setup alone starts the chooser without any click.
        MainActivity.DEBUG = true;
        AppRedirection activity = Robolectric.setupActivity(AppRedirection.class);

        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }
}
