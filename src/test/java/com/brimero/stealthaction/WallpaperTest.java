/*
 * Runs the live wallpaper end to end through WallpaperHost. The host builds MainActivity's engine
 * on a surface of the given size, sends accelerometer and touch events, and draws frames. The
 * assertions read the static scene state MainActivity exposes: layer groups, atlas regions, tilt,
 * touch position and status. WallpaperSettings is a singleton shared by the tests and the
 * wallpaper, so its fields go back to the defaults before each test, and DEBUG is cleared after.
 * Timing checks depend on real sleeps between frames so that deltaTime moves the actions.
 */
package com.brimero.stealthaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;


import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.brimero.stealthaction.actors.WobblingSprite;
import com.brimero.stealthaction.host.WallpaperHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    private final WallpaperSettings settings = WallpaperSettings.getInstance();

    @Before
    public void resetSettings() {
        settings.horizontalSensitivity = 4;
        settings.verticalSensitivity = 2;
        settings.screenRatio = 1f;
    }

    @After
    public void leaveDebug() {
        MainActivity.DEBUG = false;
    }

    /**
     * True when any line Robolectric captured under the tag contains the text.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void startsAndBuildsSceneFromSettingsAndAtlases() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the values are stored before the host starts and the
        // wallpaper loads them.
        context.getSharedPreferences(context.getString(R.string.pref_file), Context.MODE_PRIVATE).edit()
                .putInt("mHortSensitivity", 6).putInt("mVertSensitivity", 3).putFloat("mScreenRatio", 1.25f).commit();

        // Building the host runs create and resize, which load these settings and the atlases
        // checked below.
        new WallpaperHost(720, 1480);

        WallpaperSettings settings = WallpaperSettings.getInstance();
        assertEquals(6, settings.horizontalSensitivity);
        assertEquals(3, settings.verticalSensitivity);
        assertEquals(1.25f, settings.screenRatio, 0f);
        // 14 primary regions, one per line of material0.txt. Region 13 is the last one.
        assertEquals(14, MainActivity.primaryRegions.size());
        assertEquals(4, MainActivity.secondaryRegions.size());
        assertEquals(3, MainActivity.tertiaryRegions.size());
        assertEquals(64, MainActivity.primaryRegions.get(13).getRegionX());
        assertEquals(192, MainActivity.primaryRegions.get(13).getRegionY());
        // These counts pin the scene layout. Changing what the scene adds to a layer means
        // updating them.
        assertEquals(8, MainActivity.layerGroup1.getStage().getActors().size);
        assertEquals(1, MainActivity.layerGroup1.getChildren().size);
        assertEquals(15 + 1, MainActivity.layerGroup2.getChildren().size);
        assertEquals(1, MainActivity.layerGroup3.getChildren().size);
        assertEquals(6, MainActivity.layerGroup4.getChildren().size);
        assertEquals(3, MainActivity.layerGroup5.getChildren().size);
        assertEquals(1 + 15 + 2, MainActivity.layerGroup6.getChildren().size);
        assertEquals(2, MainActivity.layerGroup7.getChildren().size);
        assertEquals(0, MainActivity.layerGroup8.getChildren().size);

        // A second start keeps 14 regions rather than 28, and they point at the current
        // primaryTexture. So a restart rebuilds the lists instead of appending to them.
        new WallpaperHost(720, 1480);
        assertEquals(14, MainActivity.primaryRegions.size());
        assertEquals(MainActivity.primaryTexture, MainActivity.primaryRegions.get(0).getTexture());
    }

    @Test
    public void framesMoveActorsAndLeaves() throws Exception {
        WallpaperHost host = new WallpaperHost(720, 1480);
        Actor lantern = MainActivity.layerGroup5.getChildren().get(2);
        Actor leaf = MainActivity.layerGroup2.getChildren().get(0);
        float leafY = leaf.getY();

        // Five frames about 40 ms apart. The lantern keeps x 380 and drops below y 619, and the
        // leaf moves.
        host.frames(5, 40);

        assertEquals(380, lantern.getX(), 0f);
        assertTrue(lantern.getY() < 619);
        assertNotEquals(leafY, leaf.getY(), 0f);
    }

    @Test
    public void tiltShiftsLayersByTheirFactorsAndClampsBackground() throws Exception {
        WallpaperHost host = new WallpaperHost(720, 1480);
        // Equal readings of 9 on both axes, then about 900 ms of frames so the eased layer
        // positions settle.
        host.tilt(9f, 9f);
        host.frames(15, 60);

        Group[] groups = {MainActivity.layerGroup2, MainActivity.layerGroup3, MainActivity.layerGroup4,
                MainActivity.layerGroup5, MainActivity.layerGroup6, MainActivity.layerGroup7};
        float[] factors = {4, 2, 1, -1, -3, -10};
        // layerGroup4 has factor 1, so its position is the unit for the others.
        float unitX = MainActivity.layerGroup4.getX();
        float unitY = MainActivity.layerGroup4.getY();
        assertTrue(unitX > 0 && unitY > 0);
        // The ratio of 2 comes from the default sensitivities reset in @Before: horizontal 4 over
        // vertical 2.
        assertEquals(2f, unitX / unitY, 0.01f);
        for (int i = 0; i < groups.length; i++) {
            assertEquals(factors[i] * unitX, groups[i].getX(), 0.01f);
            assertEquals(factors[i] * unitY, groups[i].getY(), 0.01f);
        }
        // The background layer does not scale; it stops at fixed limits of 680 and 300.
        assertEquals(680, MainActivity.layerGroup1.getX(), 0f);
        assertEquals(300, MainActivity.layerGroup1.getY(), 0f);
        assertEquals(9f, MainActivity.tiltX, 0f);

        // With zero sensitivity the opposite tilt leaves layerGroup2 where it was, yet tiltX still
        // follows the raw reading. Sensitivity scales the shift, not the stored tilt.
        settings.horizontalSensitivity = 0;
        settings.verticalSensitivity = 0;
        host.tilt(-9f, -9f);
        host.frames(3, 50);
        assertEquals(4 * unitX, MainActivity.layerGroup2.getX(), 0.01f);
        assertEquals(-9f, MainActivity.tiltX, 0f);
    }

    @Test
    public void landscapeSwapsViewportAndTiltAxes() throws Exception {
        // Ratio 1.25 on a 1480x720 surface gives viewportWidth 1480 * 1.25 = 1850, while the
        // height stays 720.
        settings.screenRatio = 1.25f;
        WallpaperHost host = new WallpaperHost(1480, 720);

        assertTrue(MainActivity.landscape);
        assertEquals(1850, MainActivity.viewportWidth);
        assertEquals(720, MainActivity.viewportHeight);
        assertEquals(740, MainActivity.layerGroup1.getStage().getCamera().position.x, 0f);
        assertEquals(740, MainActivity.layerGroup1.getStage().getCamera().position.y, 0f);

        // Axes swap in landscape. The reading (3, -9) gives tiltX = 9 = -(-9) and tiltY = 3. The
        // background clamp moves with them, so layerGroup1's x stops at 300, the limit that
        // applies to y in portrait.
        host.tilt(3f, -9f);
        host.frames(15, 60);
        assertEquals(9f, MainActivity.tiltX, 0f);
        assertEquals(3f, MainActivity.tiltY, 0f);
        assertEquals(300, MainActivity.layerGroup1.getX(), 0f);
    }

    @Test
    public void touchSetsPositionAndStatus() throws Exception {
        WallpaperHost host = new WallpaperHost(720, 1480);
        List<String> statuses = new ArrayList<>();
        // This listener is added after the wallpaper's own, so each entry records statusText as
        // the wallpaper already set it for that phase.
        MainActivity.layerGroup1.getStage().addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                statuses.add(MainActivity.statusText);
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                statuses.add(MainActivity.statusText);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                statuses.add(MainActivity.statusText);
            }
        });

        // Touches are handed over during a frame, hence a frame after each one.
        host.touch(MotionEvent.ACTION_DOWN, 100, 200);
        host.frame();
        // Screen (100, 200) maps to (100 + 380, 1480 - 200) = (480, 1280): x is shifted by the 380
        // offset and y is flipped against the surface height.
        assertEquals(480, MainActivity.touchX, 0.5f);
        assertEquals(1280, MainActivity.touchY, 0.5f);
        host.touch(MotionEvent.ACTION_MOVE, 150, 300);
        host.frame();
        assertEquals(530, MainActivity.touchX, 0.5f);
        host.touch(MotionEvent.ACTION_UP, 300, 300);
        host.frame();
        // touchX is unchanged, so lifting the finger does not update the position.
        assertEquals(530, MainActivity.touchX, 0.5f);
        assertEquals(List.of("down", "move", "up"), statuses);
    }

    @Test
    public void pauseResumeAndOffsetsReachTheListener() throws Exception {
        WallpaperHost host = new WallpaperHost(720, 1480);
        MainActivity.DEBUG = true;
        // Offsets and a home-screen drop reach the listener, which logs them in debug mode.
        // isPreview answers false.
        host.engine.onOffsetsChanged(0.5f, 0f, 0.25f, 0f, 120, 0);
        host.engine.onCommand("android.home.drop", 10, 20, 0, null, false);
        host.frame();
        assertTrue(logged("LiveWallpaper test", "offsetChange(xOffset:0.5"));
        assertTrue(logged("LiveWallpaper test", "iconDropped (10, 20)"));
        assertTrue(logged("LiveWallpaper test", "previewStateChange(isPreview:false)"));

        host.setVisible(false);
        assertTrue(logged("APP >>>>>>>>>>>>>>>>>", "PAUSE"));
        // Frames keep running on another thread while the wallpaper is shown again, so any resume
        // step that waits on a frame can finish. The thread is stopped and joined before the log
        // is checked.
        Thread frames = new Thread(() -> {
            while (!Thread.interrupted()) {
                host.frame();
            }
        });
        frames.start();
        host.setVisible(true);
        frames.interrupt();
        frames.join();
        assertTrue(logged("APP >>>>>>>>>>>>>>>>>", "RESUME"));
    }

    @Test
    public void debugModeLogsAndAddsGreenLabel() throws Exception {
        // DEBUG is set before the host is built, so creation takes the debug path: it logs and
        // adds a green label as the last stage actor, at x 400.
        MainActivity.DEBUG = true;
        new WallpaperHost(720, 1480);

        assertTrue(logged("APP >>>>>>>>>>>>>>>>>", "Accelometer is available"));
        Actor label = MainActivity.layerGroup1.getStage().getActors().peek();
        assertTrue(label instanceof Label);
        assertEquals(Color.GREEN, ((Label) label).getStyle().fontColor);
        assertEquals(400, label.getX(), 0f);
    }

    @Test
    public void followCameraSpriteIsDrawnAtTheVisibleCorner() throws Exception {
        // In portrait the camera-following sprite lands at (380, 0), and in landscape at (0, 380):
        // the 380 offset moves to the other axis. layerGroup8 starts empty, so the sprite is its
        // only child.
        for (boolean portrait : new boolean[]{true, false}) {
            WallpaperHost host = portrait ? new WallpaperHost(720, 1480) : new WallpaperHost(1480, 720);
            WobblingSprite sprite = new WobblingSprite(5, 5, MainActivity.primaryRegions.get(0));
            sprite.enableFollowCamera();
            MainActivity.layerGroup8.addActor(sprite);
            host.frame();
            assertEquals(portrait ? 380 : 0, sprite.getX(), 0f);
            assertEquals(portrait ? 0 : 380, sprite.getY(), 0f);
        }
    }
}
