/*
 * Stand-in for Android's wallpaper host and the device's GL thread (test class path only).
 * Robolectric creates the MainActivity service; this does what the system does for a live
 * wallpaper (create the engine, attach it, give it a surface, make it visible) and then what
 * GLSurfaceView's thread does (surface created and changed, one onDrawFrame per frame) with
 * GLStandIn as OpenGL. libGDX's own Android backend does the rest.
 */
package com.brimero.stealthaction.host;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidGraphicsLiveWallpaper;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.brimero.stealthaction.MainActivity;

import java.lang.reflect.Field;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import sun.misc.Unsafe;

public final class WallpaperHost {
    public final MainActivity service;
    public final AndroidLiveWallpaperService.AndroidWallpaperEngine engine;
    public final AndroidGraphics graphics;
    private final GL10 gl = (GL10) GLStandIn.create();
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    /** Starts the wallpaper on a surface of this size, visible, with create() and resize() run. */
    public WallpaperHost(int width, int height) throws Exception {
        service = Robolectric.setupService(MainActivity.class);
        shadowOf(service.getSystemService(SensorManager.class)).addSensor(accelerometer);
        engine = (AndroidLiveWallpaperService.AndroidWallpaperEngine) service.onCreateEngine();
        // Android attaches the engine through a wrapper that needs the WallpaperManager, which
        // Robolectric cannot make on SDK 35; an empty wrapper answers isPreview() with false.
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        Class<?> wrapper = Class.forName(WallpaperService.class.getName() + "$IWallpaperEngineWrapper");
        ReflectionHelpers.setField(WallpaperService.Engine.class, engine, "mIWallpaperEngine",
                ((Unsafe) unsafe.get(null)).allocateInstance(wrapper));
        ReflectionHelpers.setField(WallpaperService.Engine.class, engine, "mDisplay",
                service.getSystemService(WindowManager.class).getDefaultDisplay());
        SurfaceHolder holder = engine.getSurfaceHolder();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        graphics = (AndroidGraphics) service.getLiveWallpaper().getGraphics();
        // GLSurfaceView's own thread would start EGL on the device; this host is that thread.
        ((AndroidGraphicsLiveWallpaper) graphics).onDestroyGLSurfaceView();
        graphics.setGL20((com.badlogic.gdx.graphics.GL20) gl);
        engine.onSurfaceChanged(holder, 1, width, height);
        setVisible(true);
        graphics.onSurfaceCreated(gl, null);
        graphics.onSurfaceChanged(gl, width, height);
    }

    /** What the system does when the wallpaper is shown or hidden. */
    public void setVisible(boolean visible) {
        ReflectionHelpers.setField(WallpaperService.Engine.class, engine, "mReportedVisible", visible);
        engine.onVisibilityChanged(visible);
    }

    /** One frame of the GL thread: deltaTime, posted runnables, input events, render(). */
    public void frame() {
        graphics.onDrawFrame(gl);
    }

    /** Frames spaced by this many milliseconds, so that deltaTime moves the actions. */
    public void frames(int count, long millis) throws InterruptedException {
        for (int i = 0; i < count; i++) {
            Thread.sleep(millis);
            frame();
        }
    }

    public void tilt(float x, float y) {
        shadowOf(service.getSystemService(SensorManager.class)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{x, y, 9.8f})
                        .setTimestamp(System.nanoTime()).build());
    }

    public void touch(int action, float x, float y) {
        engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }
}
