/*
 * Wallpaper engine that adds a debug log line after the standard pause handling.
 */
package com.brimero.stealthaction;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

class WallpaperEngine extends AndroidLiveWallpaperService.AndroidWallpaperEngine {
    final MainActivity activity;

    WallpaperEngine(MainActivity activity) {
        // The inner engine class needs an enclosing service instance, which activity supplies.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onPause() {
        super.onPause();
        activity.logger.debugLog("PAUSE");
    }

}
