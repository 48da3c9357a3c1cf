package com.brimero.stealthaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import com.brimero.stealthaction.host.WallpaperHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    @Before
    public void clearScene() {
        MainActivity.primaryRegions.clear();
        MainActivity.secondaryRegions.clear();
        MainActivity.tertiaryRegions.clear();
    }

    @Test
    public void startsAndBuildsSceneFromSettingsAndAtlases() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(context.getString(R.string.pref_file), Context.MODE_PRIVATE).edit()
                .putInt("mHortSensitivity", 6).putInt("mVertSensitivity", 3).putFloat("mScreenRatio", 1.25f).commit();

        new WallpaperHost(720, 1480);

        Settings2 settings = Settings2.getInstance();
        assertEquals(6, settings.horizontalSensitivity);
        assertEquals(3, settings.verticalSensitivity);
        assertEquals(1.25f, settings.screenRatio, 0f);
        assertEquals(14, MainActivity.primaryRegions.size());
        assertEquals(4, MainActivity.secondaryRegions.size());
        assertEquals(3, MainActivity.tertiaryRegions.size());
        assertEquals(64, MainActivity.primaryRegions.get(13).getRegionX());
        assertEquals(192, MainActivity.primaryRegions.get(13).getRegionY());
        assertEquals(8, MainActivity.layerGroup1.getStage().getActors().size);
        assertEquals(1, MainActivity.layerGroup1.getChildren().size);
        assertEquals(15 + 1, MainActivity.layerGroup2.getChildren().size);
        assertEquals(1, MainActivity.layerGroup3.getChildren().size);
        assertEquals(6, MainActivity.layerGroup4.getChildren().size);
        assertEquals(3, MainActivity.layerGroup5.getChildren().size);
        assertEquals(1 + 15 + 2, MainActivity.layerGroup6.getChildren().size);
        assertEquals(2, MainActivity.layerGroup7.getChildren().size);
        assertEquals(0, MainActivity.layerGroup8.getChildren().size);
    }
}
