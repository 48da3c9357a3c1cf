/*
 * Click handler for the settings button. It starts Settings in a new task from the AppRedirection
 * screen's base context, then finishes that screen.
 */
package com.brimero.stealthaction;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {
    final AppRedirection redirection;

    SettingsClickListener(AppRedirection redirection) {
        this.redirection = redirection;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(redirection.getBaseContext(), Settings.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        redirection.startActivity(i);
        redirection.finish();
    }
}
