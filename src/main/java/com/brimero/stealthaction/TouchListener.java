/*
 * Records the latest touch position and a down, move or up status in MainActivity's static fields,
 * and logs the coordinates on down and drag.
 */
package com.brimero.stealthaction;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class TouchListener extends InputListener {

    final MainActivity.WallpaperListener owner;

    TouchListener(MainActivity.WallpaperListener _tmpOwner) {
        owner = _tmpOwner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        MainActivity.touchX = x;
        MainActivity.touchY = y;
        MainActivity.statusText = "down";
        GameMath.getInstance().debugLog("touchX " + MainActivity.touchX);
        GameMath.getInstance().debugLog("touchY " + MainActivity.touchY);
        // Returning true claims the touch, so scene2d sends this pointer's later drag and up
        // events to this listener. The x and y values are in the listened actor's local
        // coordinates.
        return true;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        MainActivity.statusText = "move";
        MainActivity.touchX = x;
        MainActivity.touchY = y;
        GameMath.getInstance().debugLog("touchX " + MainActivity.touchX);
        GameMath.getInstance().debugLog("touchY " + MainActivity.touchY);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        MainActivity.statusText = "up";
    }
}
