/*
 * Builds the wallpaper scene into seven layer groups held by MainActivity, then moves those groups
 * each frame for a tilt parallax. build adds fixed sprites and looping scene2d actions, so most of
 * the animation runs by itself afterward. update only drives the two leaf fields and shifts the
 * groups by the smoothed tilt. Within a group, sprites added earlier are drawn under those added
 * later, so the order of adds in build sets the stacking. There is one instance, reached through
 * getInstance.
 */
package com.brimero.stealthaction;

import com.brimero.stealthaction.actors.WobblingSprite;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.utils.Align;

public class SceneBuilder {

    private static SceneBuilder instance = null;

    private GameMath utils = GameMath.getInstance();
    private WallpaperSettings settings = WallpaperSettings.getInstance();

    /**
     * Smoothed tilt values, carried between update calls.
     */
    private float tiltX;
    private float tiltY = 0f;

    private WobblingSprite background;

    /**
     * The near leaves are small (scale 0.3 to 0.5) on layer 2, and the far leaves are large (1.2
     * to 1.8) on layer 6.
     */
    private LeafField nearLeaves = new LeafField();
    private LeafField farLeaves = new LeafField();

    public static synchronized SceneBuilder getInstance() {
        if (instance == null) {
            instance = new SceneBuilder();
        }
        return instance;
    }

    private SceneBuilder() {
        // Private because of singleton pattern.
    }

    private void addTopFoliage() {
        Actor a = new WobblingSprite(643, 281, 934, 641, MainActivity.primaryRegions
                .get(2));
        MainActivity.layerGroup3.addActor(a);
        // With the origin on the bottom edge, the base stays in place while the height shrinks by
        // 3% and returns, 1.5 s each way.
        a.setOrigin(a.getWidth() / 2f, 0f);
        a.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(
                Actions.scaleTo(1f, 0.97f, 1.5f), Actions.scaleTo(1f, 1f, 1.5f))));
    }

    private void addLantern() {
        Actor a = new WobblingSprite(380, 619, MainActivity.primaryRegions.get(4));
        MainActivity.layerGroup5.addActor(a);
        a.setOrigin(Align.center);
        // Two forever actions run side by side: a 6 s bob between y 619 and 431, and a 2 s squash
        // and stretch about the centre.
        a.addAction(Actions.repeat(
                RepeatAction.FOREVER,
                Actions.sequence(
                        Actions.moveTo(380, 431, 6f, Interpolation.fade),
                        Actions.moveTo(380, 619, 6f, Interpolation.fade))));
        a.addAction(Actions.repeat(
                RepeatAction.FOREVER,
                Actions.sequence(
                        Actions.scaleTo(1.05f, 0.95f, 2f, Interpolation.fade),
                        Actions.scaleTo(0.95f, 1.05f, 2f, Interpolation.fade))));
    }

    private void addBird() {
        WobblingSprite a = new WobblingSprite(360, 920, 476, 479,
                MainActivity.primaryRegions.get(3));
        MainActivity.layerGroup7.addActor(a);
        a.enableBlending();
        // The movement cycle lasts 14 s (7 + 2 + 5) and the fade cycle 13 s, so the two loops
        // drift out of step over time.
        a.addAction(Actions.repeat(
                RepeatAction.FOREVER,
                Actions.sequence(Actions.moveTo(480, 800, 7, Interpolation.fade),
                        Actions.delay(2f),
                        Actions.moveTo(360, 920, 5, Interpolation.fade))));
        a.addAction(Actions.repeat(
                RepeatAction.FOREVER,
                Actions.sequence(Actions.delay(3f), Actions.alpha(0f, 1f),
                        Actions.alpha(1f, 1f), Actions.delay(2f),
                        Actions.alpha(0f, 2f), Actions.alpha(1f, 1f),
                        Actions.delay(3f))));
    }

    private void addCloud() {
        WobblingSprite a = new WobblingSprite(50, 401, 1216, 709,
                MainActivity.primaryRegions.get(5));
        MainActivity.layerGroup2.addActor(a);
        a.enableBlending();
        // The path cycle is 19 s and the fade cycle 13 s. Alpha only dips to 0.3, so the cloud
        // never fully disappears.
        a.addAction(Actions.repeat(
                RepeatAction.FOREVER,
                Actions.sequence(Actions.moveTo(80, 350, 6, Interpolation.fade),
                        Actions.delay(2f),
                        Actions.moveTo(20, 330, 3, Interpolation.fade),
                        Actions.delay(3f),
                        Actions.moveTo(50, 401, 5, Interpolation.fade))));
        a.addAction(Actions.repeat(
                RepeatAction.FOREVER,
                Actions.sequence(Actions.delay(3f), Actions.alpha(0.3f, 1f),
                        Actions.alpha(1f, 1f), Actions.delay(5f),
                        Actions.alpha(0.3f, 2f), Actions.alpha(1f, 1f))));
    }

    private void addFog() {
        WobblingSprite a = new WobblingSprite(50, 400, 495, 524,
                MainActivity.tertiaryRegions.get(1));
        MainActivity.layerGroup6.addActor(a);
        a.enableBlending();
        // The 22 s drift and the 10 s fade loop independently of each other.
        a.addAction(Actions.repeat(
                RepeatAction.FOREVER,
                Actions.sequence(Actions.delay(3f), Actions.moveTo(150, 350, 7,
                        Interpolation.fade), Actions.moveTo(20, 330, 7,
                        Interpolation.fade), Actions.moveTo(50, 400, 5,
                        Interpolation.fade))));
        a.addAction(Actions.repeat(
                RepeatAction.FOREVER,
                Actions.sequence(Actions.delay(3f), Actions.alpha(0.3f, 1f),
                        Actions.alpha(1f, 1f), Actions.delay(2f),
                        Actions.alpha(0.3f, 2f), Actions.alpha(1f, 1f))));
    }

    private void addFlicker() {
        Actor a = new WobblingSprite(675, 417,
                MainActivity.primaryRegions.get(7));
        MainActivity.layerGroup4.addActor(a);
        // Starts invisible. Each 13.2 s loop shows it for 0.1 s after 5 s, and again 8 s later,
        // which gives a brief flicker.
        a.setColor(1f, 1f, 1f, 0f);
        a.addAction(Actions.repeat(
                RepeatAction.FOREVER,
                Actions.sequence(Actions.delay(5f), Actions.alpha(1f),
                        Actions.delay(0.1f), Actions.alpha(0f), Actions.delay(8f),
                        Actions.alpha(1f), Actions.delay(0.1f), Actions.alpha(0f))));
    }

    private void addSwing() {
        Actor a = new WobblingSprite(721, 453,
                MainActivity.primaryRegions.get(9));
        MainActivity.layerGroup4.addActor(a);
        // The first leg also moves x from 721 to 715. After that the sprite only swings vertically
        // by 17 pixels.
        a.addAction(Actions.repeat(
                RepeatAction.FOREVER,
                Actions.sequence(
                        Actions.moveTo(715, 436, 6f, Interpolation.fade),
                        Actions.moveTo(715, 453, 6f, Interpolation.fade))));
    }

    /**
     * Each call adds another full set of actors to the groups.
     */
    public void build() {
        // The 2080-pixel background starts 300 pixels past the left and bottom edges, which equals
        // the ±300 vertical clamp in update.
        background = new WobblingSprite(-300, -300, 2080, 2080,
                MainActivity.tertiaryRegions.get(0));
        MainActivity.layerGroup1.addActor(background);

        nearLeaves.spawn(MainActivity.layerGroup2, 0.3f, 0.5f, 380, 1100, 500, 1480);
        addCloud();
        addTopFoliage();

        // This is added before addSwing, so the swing sprite draws on top of it.
        MainActivity.layerGroup4.addActor(new WobblingSprite(675, 417,
                MainActivity.primaryRegions.get(8)));

        // Swing
        addSwing();

        MainActivity.layerGroup4
                .addActor(new WobblingSprite(703, 430, MainActivity.primaryRegions
                        .get(10)));
        MainActivity.layerGroup4.addActor(new WobblingSprite(486, 293, 744, 522,
                MainActivity.primaryRegions.get(11)));
        addFlicker();
        MainActivity.layerGroup4.addActor(new WobblingSprite(170, 81, 1434, 396,
                MainActivity.primaryRegions.get(12)));
        MainActivity.layerGroup5.addActor(new WobblingSprite(-300, -120, 2080, 715,
                MainActivity.secondaryRegions.get(3)));
        WobblingSprite swayingSprite = new WobblingSprite(999, 38, 486, 736,
                MainActivity.tertiaryRegions.get(2));
        MainActivity.layerGroup5.addActor(swayingSprite);
        // Only this sprite has wobble turned on.
        swayingSprite.enableWobble();
        addLantern();
        MainActivity.layerGroup6.addActor(new WobblingSprite(-12, -193, 1223, 734,
                MainActivity.secondaryRegions.get(2)));

        farLeaves.spawn(MainActivity.layerGroup6, 1.2f, 1.8f, 380, 1100, 0, 1480);
        addFog();
        WobblingSprite blendedSprite = new WobblingSprite(850, 150, 380, 380,
                MainActivity.primaryRegions.get(3));
        MainActivity.layerGroup6.addActor(blendedSprite);
        blendedSprite.enableBlending();
        MainActivity.layerGroup7.addActor(new WobblingSprite(835, -60, 973, 539,
                MainActivity.secondaryRegions.get(1)));
        addBird();
    }

    public void verify() {
        if (background == null) {
        }
    }

    /**
     * The leaves move on every call, even when tilt is off.
     */
    public void update() {

        nearLeaves.update();
        farLeaves.update();

        // If neither orientations are enabled, leave.
        if (settings.horizontalSensitivity == 0 && settings.verticalSensitivity == 0) {
            // Returning here leaves every group at its last offset instead of recentring it.
            return;
        }

        // Each tilt is passed, with the latest sensor value from MainActivity and a step of ten
        // times the frame time, to GameMath.moveTowards.
        tiltX = utils.moveTowards(tiltX, MainActivity.tiltX, Gdx.graphics.getDeltaTime() * 10);
        tiltY = utils.moveTowards(tiltY, MainActivity.tiltY, Gdx.graphics.getDeltaTime() * 10);

        // Layer 1 moves 20 pixels per tilt unit per sensitivity step and is the only clamped
        // layer: ±680 in x and ±300 in y in portrait, ±300 for both in landscape. For example,
        // tiltX 2 at sensitivity 4 gives 160.
        float xPos = MainActivity.landscape ? 20 * tiltX * settings.horizontalSensitivity : 20 * tiltX * settings.horizontalSensitivity;
        float yPos = 20 * tiltY * settings.verticalSensitivity;

        
        if (!MainActivity.landscape) {
            if (xPos > 680) xPos = 680;
            if (xPos < -680) xPos = -680;
            if (yPos > 300) yPos = 300;
            if (yPos < -300) yPos = -300;
        } else {
            if (xPos > 300) xPos = 300;
            if (xPos < -300) xPos = -300;
            if (yPos > 300) yPos = 300;
            if (yPos < -300) yPos = -300;
        }

        MainActivity.layerGroup1.setPosition(xPos, yPos);
        // Layers 2 to 4 move with the tilt at 4, 2 and 1 times, and layers 5 to 7 move against it
        // at 1, 3 and 10 times. With tiltX 2 and sensitivity 4, layer 2 moves 32 pixels and layer
        // 7 moves -80.
        MainActivity.layerGroup2.setPosition(4 * tiltX * settings.horizontalSensitivity, 4 * tiltY * settings.verticalSensitivity);
        MainActivity.layerGroup3.setPosition(2 * tiltX * settings.horizontalSensitivity, 2 * tiltY * settings.verticalSensitivity);
        MainActivity.layerGroup4.setPosition(1 * tiltX * settings.horizontalSensitivity, 1 * tiltY * settings.verticalSensitivity);

        MainActivity.layerGroup5.setPosition(-1 * tiltX * settings.horizontalSensitivity, -1 * tiltY * settings.verticalSensitivity);
        MainActivity.layerGroup6.setPosition(-3 * tiltX * settings.horizontalSensitivity, -3 * tiltY * settings.verticalSensitivity);
        MainActivity.layerGroup7.setPosition(-10 * tiltX * settings.horizontalSensitivity, -10 * tiltY * settings.verticalSensitivity);
    }

    public void release() {
    }
}
