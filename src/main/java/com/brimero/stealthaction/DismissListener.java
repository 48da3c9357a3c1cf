/*
 * Closes the dialog it was given when the attached view is clicked, and keeps the listener that
 * created it.
 */
package com.brimero.stealthaction;

import android.app.Dialog;
import android.view.View;

class DismissListener implements View.OnClickListener {

    final AboutClickListener owner;
    final Dialog dialog;

    DismissListener(AboutClickListener _tmpOwner, Dialog _dialog) {
        owner = _tmpOwner;
        dialog = _dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
