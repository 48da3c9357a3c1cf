package com.brimero.stealthaction;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import androidx.preference.Preference;

/**
 * Opens the About dialog when the preference is clicked.
 */
class AboutClickListener implements Preference.OnPreferenceClickListener {

    final SettingsFragment fragment;
    final View view;

    AboutClickListener(SettingsFragment _tmpOwner, View _view) {
        fragment = _tmpOwner;
        view = _view;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        final Dialog dialog = new Dialog(view.getContext());
        dialog.setContentView(R.layout.layout_about);
        dialog.setTitle("About");
        dialog.setCancelable(true);

        // Close button comes from the about layout and needs that id present, otherwise the
        // lookup result is null.
        Button button = dialog.findViewById(R.id.about_exit);
        button.setOnClickListener(new DismissListener(this, dialog));
        dialog.show();

        // True marks the click as handled.
        return true;
    }
}
