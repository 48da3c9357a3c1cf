/*
 * Click handler for the redirect button. It keeps the AppRedirection screen and asks it to open
 * the live wallpaper chooser.
 */
package com.brimero.stealthaction;

import android.view.View;

class RedirectClickListener implements View.OnClickListener {
    final AppRedirection redirection;

    RedirectClickListener(AppRedirection redirection) {
        this.redirection = redirection;
    }

    @Override
    public void onClick(View v) {
        redirection.launchWallpaperChooser();
    }
}
