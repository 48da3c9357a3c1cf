/*
 * Tests the Settings activity and its SettingsFragment against the shared WallpaperSettings
 * singleton. The seek bars start from the singleton's values, and changes write straight into it.
 * Pausing saves it under pref_file. A separate test checks the about dialog. The singleton
 * outlives each activity, so fields are set before the activity is built.
 */
package com.brimero.stealthaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;

import androidx.preference.ListPreference;
import androidx.preference.SeekBarPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final WallpaperSettings settings = WallpaperSettings.getInstance();

    @Test
    public void seekBarsAndRatioGoIntoWallpaperSettingsAndPauseSavesThem() {
        settings.horizontalSensitivity = 7;
        settings.verticalSensitivity = 1;
        // Set to 0 so the next check shows that setup stamps LiveWallpaperConfig.version, which is
        // 1, into the settings.
        settings.version = 0;
        ActivityController<Settings> controller = Robolectric.buildActivity(Settings.class).setup();
        SettingsFragment fragment = (SettingsFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.mainframe);
        SeekBarPreference seekBar1 = fragment.findPreference("pref_seekbar1");
        SeekBarPreference seekBar2 = fragment.findPreference("pref_seekbar2");
        assertEquals(7, seekBar1.getValue());
        assertEquals(1, seekBar2.getValue());
        assertEquals(LiveWallpaperConfig.version, settings.version);

        seekBar1.setValue(9);
        seekBar2.setValue(5);
        ((ListPreference) fragment.findPreference("lp_screen_size_ratio")).setValue("1.2");
        assertEquals(9, settings.horizontalSensitivity);
        assertEquals(5, settings.verticalSensitivity);
        assertEquals(1.2f, settings.screenRatio, 0f);

        // Pause triggers the save. Mode 0 is MODE_PRIVATE, and the 0 defaults make any missing key
        // fail the checks.
        controller.pause();
        SharedPreferences saved = controller.get().getSharedPreferences(controller.get().getString(R.string.pref_file), 0);
        assertEquals(1, saved.getInt("mCurAppVersion", 0));
        assertEquals(9, saved.getInt("mHortSensitivity", 0));
        assertEquals(5, saved.getInt("mVertSensitivity", 0));
        assertEquals(1.2f, saved.getFloat("mScreenRatio", 0f), 0f);

        // After resume the seek bar listener still writes into the singleton.
        controller.resume();
        seekBar1.setValue(3);
        assertEquals(3, settings.horizontalSensitivity);
    }

    @Test
    public void aboutOpensDialogAndExitClosesIt() {
        Settings activity = Robolectric.setupActivity(Settings.class);
        SettingsFragment fragment = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainframe);
        // "aboutapofiss" is the preference key exactly as the layout defines it.
        fragment.findPreference("aboutapofiss").performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("About", shadowOf(dialog).getTitle());
        dialog.findViewById(R.id.about_exit).performClick();
        assertFalse(dialog.isShowing());
    }
}
