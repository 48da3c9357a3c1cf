/*
 * Live wallpaper service drawn with libGDX. onCreateApplication() enables touch and accelerometer
 * input and hands the lifecycle to WallpaperListener. In create(), the listener loads the
 * settings, cuts three textures into regions listed in matching .txt tables, stacks eight layer
 * groups on a stage and builds the scene. resize() fits the camera to portrait or landscape, and
 * render() draws and updates the stage, then turns the accelerometer into tilt for scene.update().
 * Textures, regions, groups and input values sit in static fields, so other classes in the package
 * can reach them.
 */
package com.brimero.stealthaction;

import android.service.wallpaper.WallpaperService;
import android.util.Log;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class MainActivity extends AndroidLiveWallpaperService {
    /**
     * When true, create() adds a green debug label, and AppRedirection opens the chooser as soon
     * as it is created.
     */
    public static boolean DEBUG = false;

    /**
     * Virtual view size. resize() rewrites both values, scaling the long side by
     * settings.screenRatio.
     */
    static int viewportWidth = 720;
    static int viewportHeight = 1480;
    static boolean landscape = false;
    static String statusText = "";
    /**
     * Created in create() and disposed in dispose(). Each texture has a region list built from it.
     */
    static Texture primaryTexture;
    static Texture secondaryTexture;
    static Texture tertiaryTexture;
    /**
     * Set by resize(): 380 on x and 0 on y in portrait, and the reverse in landscape.
     */
    public static int pixelOffsetX;
    public static int pixelOffsetY;
    /**
     * The groups are added to the stage in order 1 to 8, so each later group draws over the
     * earlier ones.
     */
    static Group layerGroup1;
    static Group layerGroup2;
    static Group layerGroup3;
    static Group layerGroup4;
    static Group layerGroup5;
    static Group layerGroup6;
    static Group layerGroup7;
    static Group layerGroup8;
    /**
     * Index i holds entry i of the matching .txt table. Each list is cleared before it is
     * refilled, so a repeated create() does not append duplicates.
     */
    static ArrayList<TextureRegion> primaryRegions = new ArrayList<>();
    static ArrayList<TextureRegion> secondaryRegions = new ArrayList<>();
    static ArrayList<TextureRegion> tertiaryRegions = new ArrayList<>();
    /**
     * Accelerometer values remapped to screen axes in every render().
     */
    public static float tiltX;
    public static float tiltY;
    public static float touchX;
    public static float touchY;
    public static boolean debugBounds;
    /**
     * Each base name gives both the .png texture and the .txt region table.
     */
    private final String primaryAtlasName = "material0";
    private final String secondaryAtlasName = "material1";
    private final String tertiaryAtlasName = "material2";
    GameMath logger = GameMath.getInstance();
    private LiveWallpaperConfig appState = LiveWallpaperConfig.getInstance();
    private WallpaperSettings settings = WallpaperSettings.getInstance();
    private SceneBuilder scene = SceneBuilder.getInstance();
    private Stage stage;
    private ConfigLoader primaryAtlas = new ConfigLoader();
    private ConfigLoader secondaryAtlas = new ConfigLoader();
    private ConfigLoader tertiaryAtlas = new ConfigLoader();

    private Label debugLabel;

    public MainActivity() {
    }

    @Override
    public void onCreateApplication() {
        super.onCreateApplication();
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        // Live wallpapers get touch events only when this is enabled. The accelerometer supplies
        // tiltX and tiltY.
        cfg.getTouchEventsForLiveWallpaper = true;
        cfg.useAccelerometer = true;
        initialize(new WallpaperListener(), cfg);
    }

    @Override
    public WallpaperService.Engine onCreateEngine() {
        return new WallpaperEngine(this);
    }

    /**
     * Receives the libGDX lifecycle calls. The offset, icon-drop and preview callbacks only log.
     */
    class WallpaperListener implements AndroidWallpaperListener, ApplicationListener {
        private NumberFormat numberFormat = new DecimalFormat("##.###");

        private WallpaperListener() {
        }

        @Override
        public void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            Log.i("LiveWallpaper test", "offsetChange(xOffset:" + xOffset + " yOffset:" + yOffset + " xOffsetSteep:" + xOffsetStep + " yOffsetStep:" + yOffsetStep + " xPixelOffset:" + xPixelOffset + " yPixelOffset:" + yPixelOffset + ")");
        }

        @Override
        public void iconDropped(int x, int y) {
            Log.i("LiveWallpaper test", "iconDropped (" + x + ", " + y + ")");
        }

        @Override
        public void previewStateChange(boolean isPreview) {
            Log.i("LiveWallpaper test", "previewStateChange(isPreview:" + isPreview + ")");
        }

        @Override
        public void create() {
            // Settings load first, because resize() reads settings.screenRatio.
            WallpaperSettings.getInstance().load(MainActivity.this.getSharedPreferences(MainActivity.this.getString(R.string.pref_file), MODE_PRIVATE));

            boolean accelometerAvailable = Gdx.input.isPeripheralAvailable(Input.Peripheral.Accelerometer);
            logger.debugLog(accelometerAvailable ? "Accelometer is available" : "Accelometer is NOT available");

            // The stage starts at the current static size, which is 720x1480 until resize()
            // changes it.
            stage = new Stage(new StretchViewport(viewportWidth, viewportHeight, new OrthographicCamera()));
            stage.addListener(new TouchListener(this));

            // Linear filtering for both minification and magnification smooths the regions as the
            // stretch viewport scales them.
            primaryTexture = new Texture(Gdx.files.internal(primaryAtlasName + ".png"));
            primaryTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            secondaryTexture = new Texture(Gdx.files.internal(secondaryAtlasName + ".png"));
            secondaryTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            tertiaryTexture = new Texture(Gdx.files.internal(tertiaryAtlasName + ".png"));
            tertiaryTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

            primaryAtlas.load(MainActivity.this, primaryAtlasName + ".txt");
            primaryRegions.clear();
            for (int i = 0; i < primaryAtlas.getSize(); i++) {
                ConfigLoader.Entry entry = primaryAtlas.get(i);
                // An entry's x, y, width and height are pixel coordinates inside the texture.
                primaryRegions.add(new TextureRegion(primaryTexture, entry.x, entry.y, entry.width, entry.height));
            }
            secondaryAtlas.load(MainActivity.this, secondaryAtlasName + ".txt");
            secondaryRegions.clear();
            for (int i = 0; i < secondaryAtlas.getSize(); i++) {
                ConfigLoader.Entry entry = secondaryAtlas.get(i);
                secondaryRegions.add(new TextureRegion(secondaryTexture, entry.x, entry.y, entry.width, entry.height));
            }
            tertiaryAtlas.load(MainActivity.this, tertiaryAtlasName + ".txt");
            tertiaryRegions.clear();
            for (int i = 0; i < tertiaryAtlas.getSize(); i++) {
                ConfigLoader.Entry entry = tertiaryAtlas.get(i);
                tertiaryRegions.add(new TextureRegion(tertiaryTexture, entry.x, entry.y, entry.width, entry.height));
            }

            layerGroup1 = new Group();
            stage.addActor(layerGroup1);
            layerGroup2 = new Group();
            stage.addActor(layerGroup2);
            layerGroup3 = new Group();
            stage.addActor(layerGroup3);
            layerGroup4 = new Group();
            stage.addActor(layerGroup4);
            layerGroup5 = new Group();
            stage.addActor(layerGroup5);
            layerGroup6 = new Group();
            stage.addActor(layerGroup6);
            layerGroup7 = new Group();
            stage.addActor(layerGroup7);
            layerGroup8 = new Group();
            stage.addActor(layerGroup8);

            // build() runs only after the groups and regions exist. verify() runs here and again
            // on every resume().
            scene.build();
            scene.verify();

            if (MainActivity.DEBUG) {
                FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/FredokaOne-Regular.ttf"));
                FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
                parameter.size = 12;
                BitmapFont font = generator.generateFont(parameter);
                // The generator can be disposed once the font exists, and the font itself is freed
                // in dispose().
                generator.dispose();
                stage.addActor((debugLabel = new Label("", new Label.LabelStyle(font, Color.GREEN))));
                debugLabel.setPosition(400, 1200);
                debugLabel.setFontScale(1.5f);
            }

            // Input now goes to the stage, which passes touches to the TouchListener added above.
            Gdx.input.setInputProcessor(stage);
        }

        @Override
        public void resize(int width, int height) {
            logger.debugLog(" <<< resize >>>");
            // Swap the virtual viewport dimensions and offsets for landscape screens.
            if (width > height) {
                landscape = true;
                // Example: with screenRatio 1.2 the landscape view is 1776x720 and the portrait
                // view is 720x1776.
                viewportWidth = (int) (1480 * settings.screenRatio);
                viewportHeight = 720;
                pixelOffsetX = 0;
                pixelOffsetY = 380;
                if (debugLabel != null) debugLabel.setPosition(20, 800);
            } else {
                landscape = false;
                viewportWidth = 720;
                viewportHeight = (int) (1480 * settings.screenRatio);
                pixelOffsetX = 380;
                pixelOffsetY = 0;
                if (debugLabel != null) debugLabel.setPosition(400, 1200);
            }
            // The camera stays centred at (740, 740), half of 1480, in both orientations. Only its
            // width and height change.
            stage.getCamera().position.x = 740;
            stage.getCamera().position.y = 740;
            stage.getCamera().viewportWidth = viewportWidth;
            stage.getCamera().viewportHeight = viewportHeight;
            stage.getCamera().update();
            scene.release();
        }

        @Override
        public void render() {
            Gdx.gl.glClearColor(1f, 1f, 1f, 1.0f);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            // The stage is drawn before act(), so each frame shows the state left by the previous
            // update.
            stage.draw();
            stage.act(Gdx.graphics.getDeltaTime());

            // In landscape the axes turn a quarter: screen x is minus device y, and screen y is
            // device x.
            tiltX = landscape ? -Gdx.input.getAccelerometerY() : Gdx.input.getAccelerometerX();
            tiltY = landscape ? Gdx.input.getAccelerometerX() : Gdx.input.getAccelerometerY();

            scene.update();
            // Cleared at the end of every frame, so text placed in it lasts a single frame.
            statusText = "";
        }

        @Override
        public void pause() {
        }

        @Override
        public void resume() {
            logger.debugLog("RESUME");
            scene.verify();
        }

        @Override
        public void dispose() {
            // These resources belong to this listener. The debug font exists only in DEBUG mode,
            // which is why it is checked for null.
            stage.dispose();
            primaryTexture.dispose();
            secondaryTexture.dispose();
            tertiaryTexture.dispose();
            if (debugLabel != null) debugLabel.getStyle().font.dispose();
        }
    }
}
